package com.xq.qyad.bean.dt;

import com.xq.qyad.bean.CBBean;

/**
 * Reward report of a watched video for a scene.
 */
public class CTaskSceneBean extends CBBean {

    private int scene;

    public CTaskSceneBean(String b, String timestamp, int scene) {
        super(b, timestamp);
        this.scene = scene;
    }
}
