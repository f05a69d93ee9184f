package com.xq.qyad.bean.dt;

/**
 * Claim of a finished task.
 */
public class CTaskRewardLogid {

    private long task_id;
    private int type;

    public CTaskRewardLogid(long task_id, int type) {
        this.task_id = task_id;
        this.type = type;
    }
}
