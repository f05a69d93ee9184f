/*
 * Holds one quiz question's text, its two answer choices ask1 and ask2, and the numeric itemid
 * that identifies it.
 */
package com.xq.qyad.bean.dt;

/**
 * A quiz question with its two answers.
 */
public class MdatiQuesdata {

    private String ask1;
    private String ask2;
    private int itemid;
    private String question;

    public String getAsk1() {
        return ask1;
    }

    public String getAsk2() {
        return ask2;
    }

    public int getItemid() {
        return itemid;
    }

    public String getQuestion() {
        return question;
    }
}
