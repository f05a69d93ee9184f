package com.xq.qyad.bean;

/**
 * Answer of every ApiService call: status, msg and the typed data.
 */
public class BaseResultBean<T> {

    /** 1 = success; any other value is a failure that msg explains. */
    private int status;
    private String msg;
    private T data;

    public boolean doesSuccess() {
        return status == 1;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
