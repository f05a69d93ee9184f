/*
 * Holds the withdrawal page: the cash tier list, the coin credit and txq_num balances, two int
 * withdrawal flags, and several contact and welfare Strings.
 */
package com.xq.qyad.bean.tx;

import java.util.List;

/**
 * The withdrawal page: balances and cash tiers.
 */
public class MTXData {

    private List<MTXDataCash> cash;
    /**
     * credit is a long here, while MMyCenter keeps credits as a String.
     */
    private long credit;
    private String credit_content;
    /**
     * today_txflag and txflag are separate ints, and this class does not name their codes.
     */
    private int today_txflag;
    private int txflag;
    private long txq_num;
    private String weixin;
    private String welfare;
    private String wxkf;

    public List<MTXDataCash> getCash() {
        return cash;
    }

    public long getCredit() {
        return credit;
    }

    public String getCredit_content() {
        return credit_content;
    }

    public int getToday_txflag() {
        return today_txflag;
    }

    public int getTxflag() {
        return txflag;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getWxkf() {
        return wxkf;
    }
}
