/*
 * Holds the phone-fragment challenge state: whether a challenge can start, the current level, and
 * the list of levels. The two setters let can_challenge and current_challenge_level be overwritten
 * in place with the matching fields of an MPhoneSendData result.
 */
package com.xq.qyad.bean.sign;

import java.util.List;

/**
 * Phone-fragment challenge state.
 */
public class MPhoneData {

    private boolean can_challenge;
    private List<PhoneListItem> challenges;
    private int current_challenge_level;

    public boolean isCan_challenge() {
        return can_challenge;
    }

    public List<PhoneListItem> getChallenges() {
        return challenges;
    }

    public int getCurrent_challenge_level() {
        return current_challenge_level;
    }

    public void setCan_challenge(boolean can_challenge) {
        this.can_challenge = can_challenge;
    }

    public void setCurrent_challenge_level(int current_challenge_level) {
        this.current_challenge_level = current_challenge_level;
    }
}
