package com.xq.qyad.bean.dt;

import com.xq.qyad.bean.CBBean;

/**
 * Report of a doubled reward video for a scene.
 */
public class CDoubleSceneBean extends CBBean {

    private int scene;

    public CDoubleSceneBean(String b, String timestamp, int scene) {
        super(b, timestamp);
        this.scene = scene;
    }
}
