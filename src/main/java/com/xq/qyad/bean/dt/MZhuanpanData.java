/*
 * Holds the answer of one lucky-wheel spin: status, a message, cdnum and logid.
 */
package com.xq.qyad.bean.dt;

/**
 * A lucky-wheel spin (getpan).
 */
public class MZhuanpanData {

    /** 1 = success. */
    private int status;
    private String msg;
    private int cdnum;
    /**
     * This logid is a long, while the logids of the other beans are Strings.
     */
    private long logid;

    public int getCdnum() {
        return cdnum;
    }

    public long getLogid() {
        return logid;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
