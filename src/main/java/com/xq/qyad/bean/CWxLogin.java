package com.xq.qyad.bean;

/**
 * WeChat login post: the encoded JSON of the WeChat user.
 */
public class CWxLogin {

    private String data;

    public CWxLogin(String data) {
        this.data = data;
    }
}
