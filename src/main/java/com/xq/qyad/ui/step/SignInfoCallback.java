/*
 * Processes sign-in info. On success it stores the sign data and today's flag on the owner,
 * refreshes the award flag, works out how many days remain until the next reward tier and then
 * asks the owner to show its next popup.
 */
package com.xq.qyad.ui.step;

import app.helper.Logger;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.ui.BaseFragment;

public class SignInfoCallback extends BaseFragment.ResultCallback<BaseResultBean<MSignData>> {
    private final StepFragmentNews owner;
    public SignInfoCallback(StepFragmentNews owner) { super(); this.owner = owner; }
    @Override
    public void onResult(BaseResultBean<MSignData> data) {
        if (data.doesSuccess()) {
            Logger.log("StepFragmentNews", "getSignInfo 成功");
            StepFragmentNews.setSignData(owner, data.getData());
            // Only the value 1 counts as signed today; any other value counts as not signed.
            StepFragmentNews.setSignedToday(owner, data.getData().getSign().getUser().getIsSignToday() == 1);
            StepFragmentNews.callRefreshSignAwardFlag(owner);
            int signedDays = data.getData().getSign().getUser().getIsSignDays();
            // Tiers are scanned in list order and the first one whose num exceeds the days signed
            // wins, so the list is expected in ascending num. Example: with 3 days signed and
            // tiers 2, 5, 7, the result is 5 - 3 = 2 days left plus tier 5's desc. If the list is
            // empty or every tier is reached, reward state and text are left unchanged.
            for (int i = 0; i < data.getData().getTask_list().size(); i++) {
                MSignData.TaskListItem item = data.getData().getTask_list().get(i);
                if (signedDays < item.getNum()) {
                    StepFragmentNews.setRewardState(owner, item.getNum() - signedDays);
                    StepFragmentNews.setRewardText(owner, item.getDesc());
                    break;
                }
            }
            // This runs after the reward state and text are set, so the popup step comes after
            // those updates.
            StepFragmentNews.callShowNextPopup(owner);
        } else Logger.log("StepFragmentNews", "getSignInfo 失败");
    }
    @Override
    public void onError(Throwable e) { super.onError(e); Logger.log("StepFragmentNews", "getSignInfo 失败"); }
}
