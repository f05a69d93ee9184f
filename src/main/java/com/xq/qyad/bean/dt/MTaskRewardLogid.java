/*
 * Wraps the send_award answer: a status code, plus the granted amounts in data.
 */
package com.xq.qyad.bean.dt;

import com.xq.qyad.bean.task.MAdDoubleSuccess;

/**
 * Answer of send_award.
 */
public class MTaskRewardLogid {

    /** 1 = success. */
    private int status;
    /**
     * Read this only when status reports success.
     */
    private MAdDoubleSuccess data;

    public MAdDoubleSuccess getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
