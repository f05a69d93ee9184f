package com.xq.qyad.bean.dt;

/**
 * Claim of a sign-in streak task.
 */
public class CSignRPBean {

    private int id;

    public CSignRPBean(int id) {
        this.id = id;
    }
}
