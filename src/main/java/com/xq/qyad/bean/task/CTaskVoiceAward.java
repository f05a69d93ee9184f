/*
 * A request object with no getters. It reports a voice red packet with the CBBean b and timestamp,
 * plus tag_id and step_num.
 */
package com.xq.qyad.bean.task;

import com.xq.qyad.bean.CBBean;

/**
 * Reward report of a voice red packet.
 */
public class CTaskVoiceAward extends CBBean {

    private String tag_id;
    private int step_num;

    public CTaskVoiceAward(String b, String timestamp, String tag_id, int step_num) {
        super(b, timestamp);
        this.tag_id = tag_id;
        this.step_num = step_num;
    }
}
