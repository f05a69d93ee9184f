/*
 * Handles the reply after a red-rain reward is claimed. It updates the remaining count on the
 * stored red-rain bean, records award and txq_num as the owner's click values, adds them to the
 * shared balances and then opens the tab at position.
 */
package com.xq.qyad.ui.news;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MRedrainSuccessBean;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class RedrainSuccessCallback extends BaseFragment.ResultCallback<BaseResultBean<MRedrainSuccessBean>> {

    public RedrainSuccessCallback(NewsFragment owner, boolean isShowLoading, int position) {
        super(isShowLoading);
        this.owner = owner;
        this.position = position;
    }

    public final NewsFragment owner;
    public final int position;

    @Override
    public void onSuccess(BaseResultBean<MRedrainSuccessBean> result) {
        if (result.doesSuccess()) {
            // Needs a bean stored by RedrainCallback beforehand. The sy_num from the reply
            // replaces the old remaining count instead of being counted down here.
            NewsFragment.getRedrainBean(this.owner).setSy_num(result.getData().getSy_num());
            NewsFragment.setClickX(this.owner, result.getData().getAward());
            NewsFragment.setClickY(this.owner, result.getData().getTxq_num());
            AppRuntimeData.getInstance().addCoinBalance(result.getData().getAward());
            AppRuntimeData.getInstance().addTxMoney(result.getData().getTxq_num());
            this.owner.openTabWithClicks(position);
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
