/*
 * Holds one cash withdrawal tier: the cash_id to withdraw with, a payment type, a coin amount,
 * several RMB display strings, a canClickOld flag, tips_type, and a voucher requirement in
 * txq_task.
 */
package com.xq.qyad.bean.tx;

/**
 * A cash tier: cash_type 1 = paid with coins, 2 = with vouchers, 3 = with both; amount in coins.
 */
public class MTXDataCash {

    /**
     * actual_rmb, amount_rmb, show_amount_rmb and welfare_rmb are display Strings, and none of
     * them is computed from amount here.
     */
    private String actual_rmb;
    /**
     * When cash_type is 3, both this amount and txq_task.num apply. For example, 3000 coins plus 2
     * vouchers.
     */
    private long amount;
    private String amount_rmb;
    /** False when the tier is used up today. */
    private boolean canClickOld;
    /**
     * Sent as CTxBean's cash_id to withdraw this tier.
     */
    private int cash_id;
    private int cash_type;
    private String content;
    private String description;
    private String show_amount_rmb;
    private int tips_type;
    /**
     * Null unless set, so check it before reading the voucher count.
     */
    private TxqTask txq_task;
    private String welfare_rmb;

    public String getActual_rmb() {
        return actual_rmb;
    }

    public long getAmount() {
        return amount;
    }

    public String getAmount_rmb() {
        return amount_rmb;
    }

    public boolean isCanClickOld() {
        return canClickOld;
    }

    public int getCash_id() {
        return cash_id;
    }

    public int getCash_type() {
        return cash_type;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getShow_amount_rmb() {
        return show_amount_rmb;
    }

    public int getTips_type() {
        return tips_type;
    }

    public TxqTask getTxq_task() {
        return txq_task;
    }

    public String getWelfare_rmb() {
        return welfare_rmb;
    }

    /**
     * Vouchers the tier needs.
     */
    public static class TxqTask {

        private String name;
        private int num;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
