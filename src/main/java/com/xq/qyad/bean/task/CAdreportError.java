package com.xq.qyad.bean.task;

/**
 * Report of an ad that failed to load.
 */
public class CAdreportError {

    private String error_code;
    private int type;
    private String error_msg;

    public CAdreportError(String error_code, int type, String error_msg) {
        this.error_code = error_code;
        this.type = type;
        this.error_msg = error_msg;
    }
}
