package com.xq.qyad.bean.Millionred;

/**
 * One of the user's own million-red-packet gains.
 */
public class MMillionredMemLog {

    private String adddate;
    private long award;

    public String getAdddate() {
        return adddate;
    }

    public long getAward() {
        return award;
    }
}
