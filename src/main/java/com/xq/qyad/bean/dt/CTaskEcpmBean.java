package com.xq.qyad.bean.dt;

/**
 * Report of a million-red-packet video.
 */
public class CTaskEcpmBean {

    private String adsid;

    public CTaskEcpmBean(String adsid) {
        this.adsid = adsid;
    }
}
