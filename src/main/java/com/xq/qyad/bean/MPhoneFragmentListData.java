/*
 * The list sits two levels down, in data and then in its list. Callers should check getStatus and
 * be ready for data or list to be null when the answer omits them, since nothing here sets
 * defaults.
 */
package com.xq.qyad.bean;

import java.util.List;

/**
 * A page of the phone-fragment records (GET fragment_detail).
 */
public class MPhoneFragmentListData {

    /** 1 = success. */
    private int status;
    private PageData data;

    public PageData getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class PageData {

        private List<MPhoneItem> list;

        public List<MPhoneItem> getList() {
            return list;
        }
    }

    public static class MPhoneItem {

        private String adddate;
        private long fragment;
        private String title;

        public String getAdddate() {
            return adddate;
        }

        public long getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }
    }
}
