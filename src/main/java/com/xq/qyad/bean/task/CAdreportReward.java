package com.xq.qyad.bean.task;

/**
 * Report of an ad event of a scene: type 1 = shown, 2 = clicked.
 */
public class CAdreportReward {

    private int scene;
    private int type;

    public CAdreportReward(int scene, int type) {
        this.scene = scene;
        this.type = type;
    }
}
