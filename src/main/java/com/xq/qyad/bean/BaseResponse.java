package com.xq.qyad.bean;

/**
 * Answer of the WeChat login post, read through its public fields.
 */
public class BaseResponse {

    /** 1 = success; any other value is a failure that msg explains. */
    public int status;
    public String msg;
}
