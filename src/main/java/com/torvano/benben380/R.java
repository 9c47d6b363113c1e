package com.torvano.benben380;

public final class R {
}
