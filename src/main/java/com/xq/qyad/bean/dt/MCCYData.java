/*
 * One class serves both endpoints, so each answer fills only the fields its call sends. The rest
 * stay null or 0, and callers read only the fields that belong to the call they made. When status
 * is not 1, msg carries the text to show.
 */
package com.xq.qyad.bean.dt;

import java.util.List;

/**
 * Idiom game round (bu/idiom) or answer (bu/submit_idiom).
 */
public class MCCYData {

    /** 1 = success. */
    private int status;
    private String msg;
    private List<String> answer_list;
    private String chu1;
    private String chu2;
    private String cy1;
    private String cy2;
    private String explain1;
    private String explain2;
    private int idiom_id;
    private int is_correct;
    /**
     * A long, matching the logid field of CTaskRewardLogidEcpm, the award claim of a game round.
     */
    private long logid;
    private int today_hits;
    /**
     * Each entry pairs a grid index with its character; see MCCYWords.
     */
    private List<MCCYWords> words;

    public List<String> getAnswer_list() {
        return answer_list;
    }

    public String getChu1() {
        return chu1;
    }

    public String getChu2() {
        return chu2;
    }

    public String getCy1() {
        return cy1;
    }

    public String getCy2() {
        return cy2;
    }

    public String getExplain1() {
        return explain1;
    }

    public String getExplain2() {
        return explain2;
    }

    public int getIdiom_id() {
        return idiom_id;
    }

    public int getIs_correct() {
        return is_correct;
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

    public int getToday_hits() {
        return today_hits;
    }

    public List<MCCYWords> getWords() {
        return words;
    }
}
