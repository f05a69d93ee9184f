/*
 * Holds one page of coin or voucher records. It carries a status code, the current credits and
 * txq_num totals as longs, and data with MCoinItem rows.
 */
package com.xq.qyad.bean.tx;

import java.util.List;

/**
 * A page of coin or voucher records (GET getCredits / getTxqCredits).
 */
public class MCoinListData {

    /** 1 = success. */
    private int status;
    private long credits;
    /**
     * Null unless set. An empty list means a page with no rows.
     */
    private List<MCoinItem> data;
    private long txq_num;

    public long getCredits() {
        return credits;
    }

    public List<MCoinItem> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public long getTxq_num() {
        return txq_num;
    }

    /**
     * One record row: addtime as text, amount and num as longs, and a reason String.
     */
    public static class MCoinItem {

        private String addtime;
        private long amount;
        private long num;
        private String reason;

        public String getAddtime() {
            return addtime;
        }

        public long getAmount() {
            return amount;
        }

        public long getNum() {
            return num;
        }

        public String getReason() {
            return reason;
        }
    }
}
