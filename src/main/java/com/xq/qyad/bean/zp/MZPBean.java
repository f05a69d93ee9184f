package com.xq.qyad.bean.zp;

/**
 * The lucky wheel: spins left today.
 */
public class MZPBean {

    private int cdnum;

    public int getCdnum() {
        return cdnum;
    }
}
