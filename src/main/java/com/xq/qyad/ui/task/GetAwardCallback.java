/*
 * Handles the reply to a claim-award request. A successful reply shows a toast and reloads the
 * fragment's collection data. A failed reply shows the server's message, and a network error shows
 * a fixed failure toast.
 */
package com.xq.qyad.ui.task;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.databinding.FragmentTaskBinding;
import com.xq.qyad.ui.BaseFragment;

import app.helper.Logger;
import app.helper.ToastUtil;

/**
 * 领取奖励回调
 */
public class GetAwardCallback extends BaseFragment.ResultCallback<BaseResultBean> {

    final TaskFragment taskFragment;

    public GetAwardCallback(TaskFragment taskFragment) {
        super();
        this.taskFragment = taskFragment;
    }

    @Override
    public void onSuccess(BaseResultBean entity) {
        if (entity.doesSuccess()) {
            Logger.log("TaskFragment", "sendGetAward 成功");
            ToastUtil.showShort("领取成功");
            // Reloading after a successful claim lets the fragment show data that reflects the
            // claimed award.
            taskFragment.requestCollectionBean();
        } else {
            Logger.log("TaskFragment", "sendGetAward 失败");
            // Failure replies show the server's message rather than a fixed text.
            ToastUtil.showShort(entity.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger.log("TaskFragment", "sendGetAward 失败");
        ToastUtil.showShort("领取失败");
    }
}
