package com.xq.qyad.ui.zixun;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;
import app.helper.ToastUtil;

public class SendFinishCallback extends BaseActivity.LoadingObserver<BaseResultBean> {
    private final ZixunVideoCountActivity activity;

    /**
     * Binds the inner LoadingObserver to this activity instance via qualified super construction.
     */
    public SendFinishCallback(ZixunVideoCountActivity zixunVideoCountActivity) {
        zixunVideoCountActivity.super();
        this.activity = zixunVideoCountActivity;
    }

    @Override
    public void onNext(BaseResultBean resultBean) {
        // A successful submission counts one more watched video. Once num reaches allNum, back no
        // longer asks for confirmation.
        if (resultBean.doesSuccess()) {
            Logger.d("ZixunVideoCountActivity", "sendFinish 成功");
            activity.num = activity.num + 1;
            activity.canFinish = activity.num >= activity.allNum;
            activity.updateText();
        } else {

            Logger.d("ZixunVideoCountActivity", "sendFinish 失败");
            // On server rejection num is unchanged and the server's message is shown.
            ToastUtil.showShort(resultBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport failures leave num and canFinish untouched.
        super.onError(e);
        Logger.d("ZixunVideoCountActivity", "sendFinish 失败");
    }
}
