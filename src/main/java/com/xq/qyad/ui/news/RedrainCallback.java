/*
 * Stores the red_rain part of a successful red-rain reply on the owning NewsFragment. A failed
 * reply or an error only logs, and the bean stored earlier is left as it was.
 */
package com.xq.qyad.ui.news;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.CRedrainDataBean;
import com.xq.qyad.ui.BaseFragment;

import app.helper.Logger;

public class RedrainCallback extends BaseFragment.ResultCallback<BaseResultBean<CRedrainDataBean>> {

    public RedrainCallback(NewsFragment owner, boolean isShowLoading) {
        super(isShowLoading);
        this.owner = owner;
    }

    public final NewsFragment owner;

    @Override
    public void onSuccess(BaseResultBean<CRedrainDataBean> result) {
        if (result.doesSuccess()) {
            // RedrainSuccessCallback reads this bean back later to update its remaining count.
            NewsFragment.setRedrainBean(this.owner, result.getData().getRed_rain());
        } else {
            Logger.log("NewsFragment", "getRedrainData 失败");
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        Logger.log("NewsFragment", "getRedrainData 失败");
    }
}
