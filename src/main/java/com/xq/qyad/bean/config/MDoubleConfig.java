package com.xq.qyad.bean.config;

import java.util.List;

/**
 * Ranges of the "watch again" offer of the reward page.
 */
public class MDoubleConfig {

    private List<MDoubleConfigBean> config;

    public List<MDoubleConfigBean> getConfig() {
        return config;
    }

    /**
     * Matches when min_num < user id * 100 <= max_num.
     */
    public static class MDoubleConfigBean {

        private int award;
        private long max_num;
        private long min_num;
        private int txq_num;

        public int getAward() {
            return award;
        }

        public long getMax_num() {
            return max_num;
        }

        public long getMin_num() {
            return min_num;
        }

        public int getTxq_num() {
            return txq_num;
        }
    }
}
