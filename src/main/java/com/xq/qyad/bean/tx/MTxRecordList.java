package com.xq.qyad.bean.tx;

import java.util.List;

/**
 * A page of withdrawal records (GET getCashInfo).
 */
public class MTxRecordList {

    /** 1 = success. */
    private int status;
    private List<MTxItem> data;

    public List<MTxItem> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status 0 = in review, 1 = paid, 4 = being paid, else failed.
     */
    public static class MTxItem {

        private String addtime;
        private String amount;
        private int status;

        public String getAddtime() {
            return addtime;
        }

        public String getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }
    }
}
