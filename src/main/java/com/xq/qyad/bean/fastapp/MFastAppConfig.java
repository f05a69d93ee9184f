package com.xq.qyad.bean.fastapp;

import java.util.ArrayList;

/**
 * Fast-app links by app store.
 */
public class MFastAppConfig {

    /**
     * Used when app_store equals the lower-cased Build.BRAND and the city is not blocked.
     */
    public static class MFastAppConfigItem {

        private String app_store;
        private ArrayList<String> block_cities;
        private int id;
        private String link;

        public String getApp_store() {
            return app_store;
        }

        public ArrayList<String> getBlock_cities() {
            return block_cities;
        }

        public int getId() {
            return id;
        }

        public String getLink() {
            return link;
        }
    }
}
