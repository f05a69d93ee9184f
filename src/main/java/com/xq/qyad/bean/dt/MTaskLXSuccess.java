/*
 * Holds the reward of a new-app trial: amount and txq_num as longs, plus a nested MTaskLXTask for
 * the next trial. Callers must check that nested task before using it.
 */
package com.xq.qyad.bean.dt;

/**
 * Reward of a new-app trial, with the next trial task if any.
 */
public class MTaskLXSuccess {

    private long amount;
    /**
     * Null unless set, so check it before reading the next trial's values.
     */
    private MTaskLXTask lx_task;
    private long txq_num;

    public long getAmount() {
        return amount;
    }

    public MTaskLXTask getLx_task() {
        return lx_task;
    }

    public long getTxq_num() {
        return txq_num;
    }

    /**
     * Describes the next trial: int counts, two display strings and the logid that identifies it.
     * Its amount and txq_num are ints, while the outer fields are longs.
     */
    public static class MTaskLXTask {

        private int amount;
        private int base_num;
        private String logid;
        private int lx_video_num;
        private String show_amout;
        private String show_txq_num;
        private int txq_num;

        public int getAmount() {
            return amount;
        }

        public int getBase_num() {
            return base_num;
        }

        public String getLogid() {
            return logid;
        }

        public int getLx_video_num() {
            return lx_video_num;
        }

        public String getShow_amout() {
            return show_amout;
        }

        public String getShow_txq_num() {
            return show_txq_num;
        }

        public int getTxq_num() {
            return txq_num;
        }
    }
}
