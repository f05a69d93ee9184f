/*
 * A read-only snapshot of the user's balances for the personal centre.
 */
package com.xq.qyad.bean.home;

/**
 * The user's balances: coins as text, vouchers and phone fragments as numbers.
 */
public class MMyCenter {

    /**
     * credits, money, todaycoin and welfare are Strings, so any arithmetic on them needs parsing.
     * Only fragment and txq_num are longs.
     */
    private String credits;
    private long fragment;
    private String money;
    private String todaycoin;
    private long txq_num;
    private String welfare;

    public String getCredits() {
        return credits;
    }

    public long getFragment() {
        return fragment;
    }

    public String getMoney() {
        return money;
    }

    public String getTodaycoin() {
        return todaycoin;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public String getWelfare() {
        return welfare;
    }
}
