/*
 * Holds the reward of one phone-fragment challenge: the coin award, fragment_award and txq_num. It
 * also carries the new can_challenge and current_challenge_level, which MPhoneData's setters can
 * take over.
 */
package com.xq.qyad.bean.sign;

/**
 * Reward of a phone-fragment challenge and the new challenge state.
 */
public class MPhoneSendData {

    private long award;
    private boolean can_challenge;
    private int current_challenge_level;
    private long fragment_award;
    private long txq_num;

    public long getAward() {
        return award;
    }

    public boolean isCan_challenge() {
        return can_challenge;
    }

    public int getCurrent_challenge_level() {
        return current_challenge_level;
    }

    public long getFragment_award() {
        return fragment_award;
    }

    public long getTxq_num() {
        return txq_num;
    }
}
