package com.xq.qyad.bean.home;

/**
 * Reward of a red-rain packet and the packets left.
 */
public class MRedrainSuccessBean {

    private long award;
    private int sy_num;
    private long txq_num;

    public long getAward() {
        return award;
    }

    public int getSy_num() {
        return sy_num;
    }

    public long getTxq_num() {
        return txq_num;
    }
}
