package com.xq.qyad.bean;

/**
 * Coins and vouchers granted for a watched ad.
 */
public class MAdAwardCreate {

    private long gold;
    private long txq_num;

    public long getGold() {
        return gold;
    }

    public long getTxq_num() {
        return txq_num;
    }
}
