package com.xq.qyad.bean.dt;

/**
 * Submission of a reading or viewing task.
 */
public class CTaskReward {

    private long task_id;
    private String ecpm;

    public CTaskReward(long task_id, String ecpm) {
        this.task_id = task_id;
        this.ecpm = ecpm;
    }
}
