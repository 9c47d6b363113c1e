/*
 * Base class for hashers; adds nothing beyond the Hasher contract.
 */
package com.torvano.benben380.utils.crypto;

public abstract class AbstractHasher implements Hasher {
}
