/*
 * Declares an outer class and a nested Datas class, neither of which has fields or methods.
 */
package com.torvano.benben380.domain;

public class CookieBean {

    public static class Datas {
    }
}
