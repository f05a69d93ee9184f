/*
 * Holds one level of the phone-fragment challenge: the level number, a show_type int and a title.
 * Items of this type fill MPhoneData.challenges.
 */
package com.xq.qyad.bean.sign;

/**
 * A level of the phone-fragment challenge.
 */
public class PhoneListItem {

    private int level;
    private int show_type;
    private String title;

    public int getLevel() {
        return level;
    }

    public int getShow_type() {
        return show_type;
    }

    public String getTitle() {
        return title;
    }
}
