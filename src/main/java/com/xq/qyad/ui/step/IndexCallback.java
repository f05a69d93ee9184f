/*
 * Handles the reply to the index request. It passes only the number of returned list entries to
 * updateButtons, which uses that count as how many rows have been claimed.
 */
package com.xq.qyad.ui.step;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.goodfortune.MGoodFortunesIndex;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

public class IndexCallback extends BaseActivity.LoadingObserver<BaseResultBean<MGoodFortunesIndex>> {
    StepGoodFortuneActivity activity;

    public IndexCallback(StepGoodFortuneActivity activity, boolean needShowLoading) {
        activity.super(needShowLoading);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MGoodFortunesIndex> baseResponse) {
        if (baseResponse.doesSuccess()) {
            // 获取成功
            if (baseResponse.doesSuccess()) {
                Logger.log("StepGoodFortuneActivity", "getGoodFortuneIndex success");
                // Example: a list of 2 entries makes reachedIndex 2, so rows 0 and 1 show as done
                // and row 2 is the next one that can be claimed.
                activity.updateButtons(baseResponse.getData().getList().size());
            } else {
                Logger.log("StepGoodFortuneActivity", "getGoodFortuneIndex 失败");
            }
        }
    }
}
