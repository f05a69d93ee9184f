/*
 * Setters let callers change the state in place. current_money can be set but has no getter here,
 * and cash_money has a getter but no setter.
 */
package com.xq.qyad.bean.Millionred;

/**
 * State of the million red packet; money amounts are in 1/10000 yuan, sy_time in seconds.
 */
public class MMillionredIndexBean {

    private int can_do_num;
    private long cash_money;
    private long current_money;
    private long money;
    /**
     * Remaining time in seconds; for example, 90 means 1 min 30 s left.
     */
    private long sy_time;

    public int getCan_do_num() {
        return can_do_num;
    }

    public long getCash_money() {
        return cash_money;
    }

    public long getMoney() {
        return money;
    }

    public long getSy_time() {
        return sy_time;
    }

    public void setCan_do_num(int can_do_num) {
        this.can_do_num = can_do_num;
    }

    public void setCurrent_money(long current_money) {
        this.current_money = current_money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setSy_time(long sy_time) {
        this.sy_time = sy_time;
    }
}
