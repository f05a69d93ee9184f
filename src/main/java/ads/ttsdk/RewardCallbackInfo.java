/*
 * Holds the error and reward details that the ad SDK passes in a Bundle when a reward arrives;
 * they are copied once at construction and then only read.
 */
package ads.ttsdk;

import android.os.Bundle;

public class RewardCallbackInfo {

    public int errorCode;
    public String errorMsg;
    public String rewardName;
    public float rewardAmount;
    public float rewardPropose;

    /**
     * Needs a non-null bundle; a missing key leaves 0 in the int and float fields and null in the
     * strings.
     */
    public RewardCallbackInfo(Bundle bundle) {
        this.errorCode = bundle.getInt("reward_extra_key_error_code");
        this.errorMsg = bundle.getString("reward_extra_key_error_msg");
        this.rewardName = bundle.getString("reward_extra_key_reward_name");
        this.rewardAmount = bundle.getFloat("reward_extra_key_reward_amount");
        this.rewardPropose = bundle.getFloat("reward_extra_key_reward_propose");
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public float getRewardPropose() {
        return rewardPropose;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
