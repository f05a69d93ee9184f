package com.xq.qyad.bean.home;

/**
 * Withdrawal of a cash tier.
 */
public class CTxBean {

    private int cash_id;

    public CTxBean(int cash_id) {
        this.cash_id = cash_id;
    }
}
