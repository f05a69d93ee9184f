package com.xq.qyad.bean.fastapp;

/**
 * Report of an opened fast app.
 */
public class CFastAppCreate {

    private int id;

    public CFastAppCreate(int id) {
        this.id = id;
    }
}
