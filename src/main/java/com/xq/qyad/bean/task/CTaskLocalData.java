/*
 * Holds one daily task's local progress: itemid, scene, times and vtimes. Only scene and vtimes
 * have getters, so itemid and times can be set but not read back through this class.
 */
package com.xq.qyad.bean.task;

/**
 * Local progress of a daily task, kept by AppRuntimeData.
 */
public class CTaskLocalData {

    private int itemid;
    private int scene;
    private int times;
    private int vtimes;

    public int getScene() {
        return scene;
    }

    public int getVtimes() {
        return vtimes;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setVtimes(int vtimes) {
        this.vtimes = vtimes;
    }
}
