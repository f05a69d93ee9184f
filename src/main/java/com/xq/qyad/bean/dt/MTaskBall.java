/*
 * Holds the floating task ball's state, and callers can only read it. It carries two reward
 * amounts, three permission flags, a countdown, the click status and two cycle counters, plus
 * txq_num.
 */
package com.xq.qyad.bean.dt;

/**
 * The floating task ball: cdtime in seconds, credit_type 2 = vouchers, else coins.
 */
public class MTaskBall {

    private int amount;
    /**
     * By Java defaults each boolean starts false and each int starts at 0 until it is set. A
     * missing value therefore reads as "not allowed" or as zero.
     */
    private boolean canLookVideo;
    private boolean canRead;
    private boolean canShowVideo;
    private int cdtime;
    private int click_status;
    private int credit;
    private int credit_type;
    /**
     * cycle and cycle_read_num are separate ints, and this class never derives one from the other.
     */
    private int cycle;
    private int cycle_read_num;
    private int txq_num;

    public int getAmount() {
        return amount;
    }

    public boolean isCanLookVideo() {
        return canLookVideo;
    }

    public boolean isCanRead() {
        return canRead;
    }

    public boolean isCanShowVideo() {
        return canShowVideo;
    }

    public int getCdtime() {
        return cdtime;
    }

    public int getClick_status() {
        return click_status;
    }

    public int getCredit() {
        return credit;
    }

    public int getCredit_type() {
        return credit_type;
    }

    public int getCycle() {
        return cycle;
    }

    public int getCycle_read_num() {
        return cycle_read_num;
    }

    public int getTxq_num() {
        return txq_num;
    }
}
