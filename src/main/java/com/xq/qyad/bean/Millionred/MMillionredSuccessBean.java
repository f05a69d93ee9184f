package com.xq.qyad.bean.Millionred;

/**
 * Answer of a million-red-packet video: the new state and the award text.
 */
public class MMillionredSuccessBean {

    private String award;
    private int can_do_num;
    private long current_money;
    private long money;
    private long sy_time;

    public String getAward() {
        return award;
    }

    public int getCan_do_num() {
        return can_do_num;
    }

    public long getCurrent_money() {
        return current_money;
    }

    public long getMoney() {
        return money;
    }

    public long getSy_time() {
        return sy_time;
    }
}
