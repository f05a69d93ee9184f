/*
 * Read-only except for today_double_num, the one counter with a setter, so the client can change
 * that count in place without fetching the config again. The flags are ints and are compared with
 * 1 rather than read as booleans.
 */
package com.xq.qyad.bean.config;

/**
 * Server switches and daily limits (baseConfig); the is_* and insert_screen flags are 1 = on.
 */
public class MBaseConfig {

    /**
     * A nested object; it stays null when the answer carries no baidu_ad, so callers check before
     * use.
     */
    private BdConfig baidu_ad;
    private int double_limit_num;
    private int insert_screen;
    private int is_black;
    private int is_flhb;
    private int is_nativead_enable;
    private int is_txq;
    private int is_video_tips;
    /**
     * An int code, not one of the 1 = on flags.
     */
    private int tixian_video_type;
    private int today_all_video;
    private int today_double_num;
    private int today_video;
    private String wxkf;

    public BdConfig getBaidu_ad() {
        return baidu_ad;
    }

    public int getDouble_limit_num() {
        return double_limit_num;
    }

    public int getInsert_screen() {
        return insert_screen;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_flhb() {
        return is_flhb;
    }

    public int getIs_nativead_enable() {
        return is_nativead_enable;
    }

    public int getIs_txq() {
        return is_txq;
    }

    public int getIs_video_tips() {
        return is_video_tips;
    }

    public int getTixian_video_type() {
        return tixian_video_type;
    }

    public int getToday_all_video() {
        return today_all_video;
    }

    public int getToday_double_num() {
        return today_double_num;
    }

    public int getToday_video() {
        return today_video;
    }

    public String getWxkf() {
        return wxkf;
    }

    /**
     * The only setter; every other value here stays as parsed.
     */
    public void setToday_double_num(int today_double_num) {
        this.today_double_num = today_double_num;
    }

    /**
     * Baidu ad settings, kept as the server sends them.
     */
    public static class BdConfig {
    }
}
