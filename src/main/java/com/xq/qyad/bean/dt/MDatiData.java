/*
 * Holds one quiz question answer: a status code, the question in quesdata, and the three counters
 * next, realnum and synum. Callers can only read these values.
 */
package com.xq.qyad.bean.dt;

/**
 * Quiz question (quesindex).
 */
public class MDatiData {

    /** 1 = success. */
    private int status;
    private int next;
    /**
     * Null unless it is set, so check it before reading the question or answer texts.
     */
    private MdatiQuesdata quesdata;
    private int realnum;
    private int synum;

    public int getNext() {
        return next;
    }

    public MdatiQuesdata getQuesdata() {
        return quesdata;
    }

    public int getRealnum() {
        return realnum;
    }

    public int getStatus() {
        return status;
    }

    public int getSynum() {
        return synum;
    }
}
