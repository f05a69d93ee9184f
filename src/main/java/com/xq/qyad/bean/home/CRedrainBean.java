package com.xq.qyad.bean.home;

/**
 * Red rain: packets left today and the interval between rounds in seconds.
 */
public class CRedrainBean {

    private int cdtime;
    private int sy_num;

    public int getCdtime() {
        return cdtime;
    }

    public int getSy_num() {
        return sy_num;
    }

    public void setSy_num(int sy_num) {
        this.sy_num = sy_num;
    }
}
