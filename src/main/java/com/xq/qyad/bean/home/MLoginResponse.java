package com.xq.qyad.bean.home;

/**
 * Answer of the guest login, read through its public fields.
 */
public class MLoginResponse {

    /** 1 = success: member is the logged-in user. */
    public int status;
    public MLogin member;
}
