package com.xq.qyad.bean.dt;

/**
 * Reward of a claimed task.
 */
public class MTaskSuccess {

    private long amount;
    private long txq_num;

    public long getAmount() {
        return amount;
    }

    public long getTxq_num() {
        return txq_num;
    }
}
