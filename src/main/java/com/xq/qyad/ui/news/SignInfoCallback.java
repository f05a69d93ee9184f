/*
 * Processes sign-in info. It stores the data on the owner along with today's signed flag
 * (isSignToday equal to 1), runs the sign-day reward check, then finds the next task milestone and
 * triggers a refresh.
 */
package com.xq.qyad.ui.news;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.ui.BaseFragment;

import app.helper.Logger;

public class SignInfoCallback extends BaseFragment.ResultCallback<BaseResultBean<MSignData>> {

    public SignInfoCallback(NewsFragment owner) {
        super();
        this.owner = owner;
    }

    public final NewsFragment owner;

    @Override
    public void onSuccess(BaseResultBean<MSignData> result) {
        if (result.doesSuccess()) {
            Logger.log("NewsFragment", "getSignInfo 成功");
            NewsFragment.setSignData(this.owner, result.getData());
            NewsFragment.setSigned(this.owner, result.getData().getSign().getUser().getIsSignToday() == 1);
            NewsFragment.runCheckSignDayReward(owner);

            // Picks the first item, in list order, whose num exceeds the days signed. With 3 days
            // and nums 2, 5, 7 it stops at 5, so pageIndex becomes 2 and lastKey takes that item's
            // desc. If no item is larger, neither value changes.
            int signDayNum = result.getData().getSign().getUser().getIsSignDays();
            for (int i = 0; i < result.getData().getTask_list().size(); i++) {
                MSignData.TaskListItem item = result.getData().getTask_list().get(i);
                if (signDayNum < item.getNum()) {
                    NewsFragment.setPageIndex(owner, item.getNum() - signDayNum);
                    NewsFragment.setLastKey(owner, item.getDesc());
                    break;
                }
            }
            NewsFragment.runNoOpRefresh(owner);
        } else {
            Logger.log("NewsFragment", "getSignInfo 失败");
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        Logger.log("NewsFragment", "getSignInfo 失败");
    }
}
