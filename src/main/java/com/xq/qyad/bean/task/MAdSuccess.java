package com.xq.qyad.bean.task;

/**
 * Reward of a watched task video.
 */
public class MAdSuccess {

    private long amount;
    private long txq_num;

    public long getAmount() {
        return amount;
    }

    public long getTxq_num() {
        return txq_num;
    }
}
