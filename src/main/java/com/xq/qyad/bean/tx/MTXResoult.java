/*
 * Holds the result of a withdrawal: the money String and a tx_reward bonus whose gold_num and
 * txq_num are ints.
 */
package com.xq.qyad.bean.tx;

/**
 * Result of a withdrawal.
 */
public class MTXResoult {

    private String money;
    /**
     * Null unless set, so check it before reading gold_num or txq_num.
     */
    private TxReward tx_reward;

    public String getMoney() {
        return money;
    }

    public TxReward getTx_reward() {
        return tx_reward;
    }

    /**
     * Bonus granted with the withdrawal.
     */
    public static class TxReward {

        private int gold_num;
        private int txq_num;

        public int getGold_num() {
            return gold_num;
        }

        public int getTxq_num() {
            return txq_num;
        }
    }
}
