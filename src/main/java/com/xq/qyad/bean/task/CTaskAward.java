package com.xq.qyad.bean.task;

/**
 * Claim of the seven-day withdrawal award.
 */
public class CTaskAward {

    private int user_task_id;

    public CTaskAward(int user_task_id) {
        this.user_task_id = user_task_id;
    }
}
