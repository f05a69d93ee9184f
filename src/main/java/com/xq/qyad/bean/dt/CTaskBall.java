package com.xq.qyad.bean.dt;

/**
 * Fetch or count report of the floating task ball of a type (page).
 */
public class CTaskBall {

    private int type;
    private String ecpm;

    public CTaskBall(int type, String ecpm) {
        this.type = type;
        this.ecpm = ecpm;
    }
}
