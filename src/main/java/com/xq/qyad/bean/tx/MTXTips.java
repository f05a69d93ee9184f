/*
 * Holds a list of withdrawal news items, each a nickname and a title for the scrolling tips.
 */
package com.xq.qyad.bean.tx;

import java.util.ArrayList;

/**
 * Withdrawal news shown in the scrolling tips.
 */
public class MTXTips {

    /**
     * Typed as ArrayList rather than List, and null unless it is set.
     */
    private ArrayList<MTXTipBean> list;

    public ArrayList<MTXTipBean> getList() {
        return list;
    }

    public static class MTXTipBean {

        private String nickname;
        private String title;

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }
    }
}
