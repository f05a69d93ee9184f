package com.xq.qyad.bean.sign;

/**
 * Reward of the sign-in: type 1 = coins, 3 = vouchers.
 */
public class MSignSuccess {

    private long amount;
    private int type;

    public long getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }
}
