/*
 * Declares an outer class and a nested Notice_MsgBean, neither of which has fields or methods.
 */
package com.torvano.benben380.domain;

public class NoticeBean {

    public static class Notice_MsgBean {
    }
}
