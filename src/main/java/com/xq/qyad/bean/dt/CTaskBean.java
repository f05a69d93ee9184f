package com.xq.qyad.bean.dt;

import com.xq.qyad.bean.CBBean;

/**
 * Reward report of a watched task video.
 */
public class CTaskBean extends CBBean {

    private long task_id;

    public CTaskBean(String b, String timestamp, long task_id) {
        super(b, timestamp);
        this.task_id = task_id;
    }
}
