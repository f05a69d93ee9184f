/*
 * Holds the granted award and txq_num as longs. It is also the data of MTaskRewardLogid.
 */
package com.xq.qyad.bean.task;

/**
 * Coins and vouchers granted.
 */
public class MAdDoubleSuccess {

    private long award;
    private long txq_num;

    public long getAward() {
        return award;
    }

    public long getTxq_num() {
        return txq_num;
    }
}
