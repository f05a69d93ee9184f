package com.xq.qyad.bean.video;

/**
 * The mini program to open; code 1 = refused, msg says why.
 */
public class MWechatReadMiniProgram {

    private String applets;
    private int code;
    private String mini_path;
    private String msg;

    public String getApplets() {
        return applets;
    }

    public int getCode() {
        return code;
    }

    public String getMini_path() {
        return mini_path;
    }

    public String getMsg() {
        return msg;
    }
}
