/*
 * Extends MDatiData, so the next question's fields come from the parent and only the verdict
 * fields are added here. logid is a long, like the other round ids.
 */
package com.xq.qyad.bean.dt;

/**
 * Quiz answer (answerques): the verdict and the next question.
 */
public class MDatiAnsQuestion extends MDatiData {

    private String answer_title;
    private int is_correct;
    private long logid;
    private String true_answer;

    public String getAnswer_title() {
        return answer_title;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public long getLogid() {
        return logid;
    }

    public String getTrue_answer() {
        return true_answer;
    }
}
