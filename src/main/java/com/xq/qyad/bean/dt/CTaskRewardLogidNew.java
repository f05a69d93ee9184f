package com.xq.qyad.bean.dt;

/**
 * Claim of a finished task of the newer scenes.
 */
public class CTaskRewardLogidNew extends CTaskRewardLogid {

    public CTaskRewardLogidNew(long task_id, int type) {
        super(task_id, type);
    }
}
