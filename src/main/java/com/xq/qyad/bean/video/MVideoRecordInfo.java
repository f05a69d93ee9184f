/*
 * Read-only holder of one reward record's integer fields: minimum and maximum credits, minimum and
 * maximum txq_num, a state, a times count and the duration viewed, all read through plain getters
 * with no setters.
 */
package com.xq.qyad.bean.video;

/**
 * A video reward record: view_type 1 = swipes counted, else seconds watched.
 */
public class MVideoRecordInfo {

    /**
     * Nothing in this class assigns these fields, so any field never filled reads as 0.
     */
    private int max_credits;
    private int max_txq_num;
    private int min_credits;
    private int min_txq_num;
    private int state;
    private int video_times;
    private int view_duration;
    private int view_type;

    public int getMax_credits() {
        return max_credits;
    }

    public int getMax_txq_num() {
        return max_txq_num;
    }

    public int getMin_credits() {
        return min_credits;
    }

    public int getMin_txq_num() {
        return min_txq_num;
    }

    public int getState() {
        return state;
    }

    public int getVideo_times() {
        return video_times;
    }

    public int getView_duration() {
        return view_duration;
    }

    public int getView_type() {
        return view_type;
    }
}
