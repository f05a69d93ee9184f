/*
 * Holds the list of reward records; getList returns the stored list itself, null when unset.
 */
package com.xq.qyad.bean.video;

import java.util.List;

/**
 * The video reward records.
 */
public class MVideoRecordData {

    private List<MVideoRecordInfo> list;

    public List<MVideoRecordInfo> getList() {
        return list;
    }
}
