/*
 * Holds the reward of a claimed good-fortune tier: gold and txq_num, both as longs.
 */
package com.xq.qyad.bean.goodfortune;

/**
 * Reward of a good-fortune tier.
 */
public class MGoodFortuneCreate {

    private long gold;
    private long txq_num;

    public long getGold() {
        return gold;
    }

    public long getTxq_num() {
        return txq_num;
    }
}
