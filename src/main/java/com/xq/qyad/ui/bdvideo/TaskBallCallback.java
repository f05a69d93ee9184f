/*
 * Handles the response to BDVideoFragment's task-ball request. On a successful result it stores
 * the ball in the fragment's taskBall, hands it to the fragment's point view and makes that view
 * visible. On an unsuccessful result it only logs, and on an error it logs after the base class's
 * onError has run.
 */
package com.xq.qyad.ui.bdvideo;

import android.view.View;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.BaseFragment;

import app.helper.Logger;

public class TaskBallCallback extends BaseFragment.ResultCallback<BaseResultBean<MTaskBall>> {

    /**
     * Shares the fragment's log tag so its lines sit with the fragment's own logs.
     */
    private static final String TAG = "BDVideoFragment";

    public final BDVideoFragment fragment;

    /**
     * showLoading goes to the base callback, and the fragment is kept in a final field for the
     * life of this callback.
     */
    public TaskBallCallback(BDVideoFragment baseActivity, boolean showLoading) {
        super(showLoading);
        this.fragment = baseActivity;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskBall> result) {
        // On an unsuccessful result taskBall is left unchanged, so while it stays null the
        // fragment fetches again on the next vstart.
        if (result.doesSuccess()) {
            Logger.log(TAG, "getTaskFloatBall 成功");
            fragment.taskBall = result.getData();
            // setTaskBallData gets the same 3 that the fragment put into the request's CTaskBall.
            fragment.point.setTaskBallData(3, fragment.taskBall);
            fragment.point.setVisibility(View.VISIBLE);
        } else {
            Logger.log(TAG, "getTaskFloatBall 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log(TAG, "getTaskFloatBall 失败");
    }
}
