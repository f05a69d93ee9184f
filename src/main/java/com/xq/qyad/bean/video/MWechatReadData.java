/*
 * Read-only holder of the reading task's state and its TaskInfo details, read through plain
 * getters; nothing here assigns the fields.
 */
package com.xq.qyad.bean.video;

/**
 * The WeChat reading task: task_state 2 = reading, 3 = claimable.
 */
public class MWechatReadData {

    /**
     * Null unless filled, so callers should check it before reading TaskInfo values.
     */
    private TaskInfo task_info;
    private int task_state;

    public TaskInfo getTask_info() {
        return task_info;
    }

    public int getTask_state() {
        return task_state;
    }

    /**
     * Nested details of one task; amount and txq_num are long while the other counts are int.
     */
    public static class TaskInfo {

        private long amount;
        private int jg_time;
        private int num;
        private long txq_num;
        private int view_num;

        public long getAmount() {
            return amount;
        }

        public int getJg_time() {
            return jg_time;
        }

        public int getNum() {
            return num;
        }

        public long getTxq_num() {
            return txq_num;
        }

        public int getView_num() {
            return view_num;
        }
    }
}
