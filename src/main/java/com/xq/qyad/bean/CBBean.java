/*
 * Holds a string b and a timestamp together with a signature that RewardRequestBuilder computes
 * from those two values when the object is built.
 */
package com.xq.qyad.bean;

import ad.manager.RewardRequestBuilder;

public class CBBean {

    private String b;
    private String timestamp;
    private String sign;

    /**
     * The signature is taken once here, from log then time in that order. Later calls to setB or
     * setTimestamp leave sign as it was, so setSign must be called if a signature matching the new
     * pair is needed.
     */
    public CBBean(String log, String time) {
        this.b = log;
        this.timestamp = time;
        this.sign = RewardRequestBuilder.getInstance().signRequest(log,time);
    }

    public String getB() {
        return b;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
