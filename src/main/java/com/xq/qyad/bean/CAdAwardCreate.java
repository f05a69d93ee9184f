package com.xq.qyad.bean;

import com.xq.qyad.bean.CBBean;

/**
 * Reward report of a watched ad for a scene.
 */
public class CAdAwardCreate extends CBBean {

    private int scene;

    public CAdAwardCreate(String b, String timestamp, int scene) {
        super(b, timestamp);
        this.scene = scene;
    }
}
