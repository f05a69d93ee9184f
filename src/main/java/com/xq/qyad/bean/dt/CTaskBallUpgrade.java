package com.xq.qyad.bean.dt;

import com.xq.qyad.bean.CBBean;

/**
 * Upgrade of the task ball after its reward video.
 */
public class CTaskBallUpgrade extends CBBean {

    private int scene;

    public CTaskBallUpgrade(String b, String timestamp, int scene) {
        super(b, timestamp);
        this.scene = scene;
    }
}
