/*
 * Plain fields with getters only, set by parsing; adddate and avatar stay as the strings received
 * and are not parsed here.
 */
package com.xq.qyad.bean.Millionred;

/**
 * A user who completed a million-red-packet cash-out.
 */
public class MMillionredCashLog {

    private String adddate;
    private String avatar;
    private String nickname;

    public String getAdddate() {
        return adddate;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
