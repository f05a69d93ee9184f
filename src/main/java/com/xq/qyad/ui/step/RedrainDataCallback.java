/*
 * Keeps the red_rain part of a successful response on the owner through setRedRainBean;
 * RedrainSuccessCallback later writes into the bean stored this way. A failed flag or an error
 * only logs.
 */
package com.xq.qyad.ui.step;

import app.helper.Logger;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.CRedrainDataBean;
import com.xq.qyad.ui.BaseFragment;

public class RedrainDataCallback extends BaseFragment.ResultCallback<BaseResultBean<CRedrainDataBean>> {
    private final StepFragmentNews owner;
    public RedrainDataCallback(StepFragmentNews owner, boolean showDialog) { super(showDialog); this.owner = owner; }
    @Override
    public void onResult(BaseResultBean<CRedrainDataBean> data) {
        if (data.doesSuccess()) StepFragmentNews.setRedRainBean(owner, data.getData().getRed_rain());
        else Logger.log("StepFragmentNews", "getRedrainData 失败");
    }
    @Override
    public void onError(Throwable e) { super.onError(e); Logger.log("StepFragmentNews", "getRedrainData 失败"); }
}
