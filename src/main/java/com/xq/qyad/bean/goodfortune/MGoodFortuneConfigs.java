/*
 * Lists the good-fortune doubling tiers. Each item pairs an id with a reached flag and two display
 * strings.
 */
package com.xq.qyad.bean.goodfortune;

import java.util.List;

/**
 * The good-fortune doubling tiers.
 */
public class MGoodFortuneConfigs {

    /**
     * Null unless set. Each item's id is the value that MGoodFortunesIndex lists once that tier
     * has been claimed.
     */
    private List<MGoodFortuneConfigsItem> list;

    public List<MGoodFortuneConfigsItem> getList() {
        return list;
    }

    /**
     * status: the step target is reached.
     */
    public static class MGoodFortuneConfigsItem {

        private int id;
        private boolean status;
        /**
         * target_time and times are Strings, so any numeric comparison needs parsing first.
         */
        private String target_time;
        private String times;

        public int getId() {
            return id;
        }

        public boolean isStatus() {
            return status;
        }

        public String getTarget_time() {
            return target_time;
        }

        public String getTimes() {
            return times;
        }
    }
}
