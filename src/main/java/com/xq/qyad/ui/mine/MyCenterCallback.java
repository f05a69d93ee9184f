/*
 * Receives the result of the center request started by MineFragment.loadMyCenter. On a successful
 * result it copies five server values into AppRuntimeData and then asks the fragment to redraw its
 * figures. A failed result or error is only logged.
 */
package com.xq.qyad.ui.mine;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class MyCenterCallback extends BaseFragment.ResultCallback<BaseResultBean<MMyCenter>> {

    /**
     * The fragment is held for the whole request. Its updateStats checks its binding for null, so
     * a late reply does not touch destroyed views.
     */
    public final MineFragment fragment;

    public MyCenterCallback(MineFragment fragment) {
        // 回调基类是 BaseFragment 的内部类
        super();
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(BaseResultBean<MMyCenter> theResult) {
        // doesSuccess decides the branch. A failed result leaves every stored value unchanged.
        if (theResult.doesSuccess()) {
            Logger.info("MineFragment", "getMyCenter 成功");

            //今日金币
            AppRuntimeData.getInstance().setCoinBalance(theResult.getData().getTodaycoin());
            // 累计金币
            AppRuntimeData.getInstance().setTotalMoney(theResult.getData().getCredits());
            // welfare is stored as the scene id, txq_num as txMoney and fragment as cashMoney, and
            // updateStats reads these back for its labels.
            AppRuntimeData.getInstance().setSceneId(theResult.getData().getWelfare());
            AppRuntimeData.getInstance().setTxMoney(theResult.getData().getTxq_num());
            AppRuntimeData.getInstance().setCashMoney(theResult.getData().getFragment());

            //刷新视图
            fragment.updateStats();
        } else {
            Logger.info("MineFragment", "getMyCenter 失败");
        }
    }

    @Override
    public void onError(Throwable error) {
        // Runs the base class error handling before logging.
        super.onError(error);
        Logger.info("TixianFragment", "getSignInfo 失败");
    }
}
