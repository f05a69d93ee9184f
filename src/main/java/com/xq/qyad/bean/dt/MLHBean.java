package com.xq.qyad.bean.dt;

/**
 * Claim of a reactivated app: type 1 = opened long enough, 3 = not installed.
 */
public class MLHBean {

    private String logid;
    private int type;

    public MLHBean(String logid, int type) {
        this.logid = logid;
        this.type = type;
    }
}
