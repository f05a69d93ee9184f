/*
 * Pairs an ad_trans_id value with a channel_name that the constructor fixes to "jsdr" until
 * setChannel_name changes it.
 */
package com.xq.qyad.bean.award;

public class BeanAdCustomData {

    private String ad_trans_id;
    private String channel_name;

    /**
     * The only constructor takes just the ad_trans_id. channel_name has no constructor argument
     * and always starts as "jsdr".
     */
    public BeanAdCustomData(String value) {
        this.ad_trans_id = value;
        this.channel_name ="jsdr";
    }

    public String getAd_trans_id() {
        return ad_trans_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setAd_trans_id(String ad_trans_id) {
        this.ad_trans_id = ad_trans_id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

}
