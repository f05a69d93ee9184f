/*
 * Holds the doubled new-user bonus as three ints. They match MLogin's is_xs_award, xs_award and
 * xs_txq_num, whose setters can take them over.
 */
package com.xq.qyad.bean.task;

/**
 * The doubled new-user bonus.
 */
public class MXinshowAward {

    private int is_xs_award;
    private int xs_award;
    private int xs_txq_num;

    public int getIs_xs_award() {
        return is_xs_award;
    }

    public int getXs_award() {
        return xs_award;
    }

    public int getXs_txq_num() {
        return xs_txq_num;
    }
}
