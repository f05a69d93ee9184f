package com.xq.qyad.bean.dt;

import com.xq.qyad.bean.CBBean;

/**
 * Award claim of a game round (wheel, quiz, idiom).
 */
public class CTaskRewardLogidEcpm extends CBBean {

    private long task_id;
    private long logid;

    public CTaskRewardLogidEcpm(String b, String timestamp, long task_id, long logid) {
        super(b, timestamp);
        this.task_id = task_id;
        this.logid = logid;
    }
}
