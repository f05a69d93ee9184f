package com.xq.qyad.bean.dt;

/**
 * Red packet of a sign-in streak task.
 */
public class MSignRPBean {

    private String money;

    public String getMoney() {
        return money;
    }
}
