/*
 * Holds the datas object of the withdrawal balance response, with the total and minimum balances
 * kept as strings as received.
 */
package com.torvano.benben380.domain;

/**
 * Withdrawal balance (withdraw_cash, tag=info).
 */
public class BalanceInfoBean {

    public BalanceInfoDatas datas;

    public static class BalanceInfoDatas {
        public String total_crash_balance;
        public String min_crash_balance;
    }
}
