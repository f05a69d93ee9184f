/*
 * Holds the logged-in user's profile: avatar, nickname, userid, invite code, the binding and
 * promotion flags, and the new-user bonus fields. Setters exist for only six fields: avatar,
 * nickname, is_wx_bind and the three bonus fields. Those three bonus fields match MXinshowAward's
 * fields, so a doubled bonus can be copied into the cached user without reloading it.
 */
package com.xq.qyad.bean.home;

/**
 * The logged-in user; the is_* flags are 1 = yes.
 */
public class MLogin {

    private String avatar;
    private String invitecode;
    private int is_tuiguang;
    private int is_wx_bind;
    private int is_xs_award;
    private String nickname;
    private String userid;
    private int xs_award;
    /**
     * xs_award_is_draw and xs_show_amount have no setters. They keep their loaded values even
     * after setXs_award or setIs_xs_award changes the bonus.
     */
    private int xs_award_is_draw;
    private String xs_show_amount;
    private int xs_txq_num;

    public String getAvatar() {
        return avatar;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public int getIs_tuiguang() {
        return is_tuiguang;
    }

    public int getIs_wx_bind() {
        return is_wx_bind;
    }

    public int getIs_xs_award() {
        return is_xs_award;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserid() {
        return userid;
    }

    public int getXs_award() {
        return xs_award;
    }

    public int getXs_award_is_draw() {
        return xs_award_is_draw;
    }

    public String getXs_show_amount() {
        return xs_show_amount;
    }

    public int getXs_txq_num() {
        return xs_txq_num;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Setting this to 1 marks the account as bound, following the is_* convention.
     */
    public void setIs_wx_bind(int is_wx_bind) {
        this.is_wx_bind = is_wx_bind;
    }

    public void setIs_xs_award(int is_xs_award) {
        this.is_xs_award = is_xs_award;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setXs_award(int xs_award) {
        this.xs_award = xs_award;
    }

    public void setXs_txq_num(int xs_txq_num) {
        this.xs_txq_num = xs_txq_num;
    }
}
