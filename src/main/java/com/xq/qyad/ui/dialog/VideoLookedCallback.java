/*
 * Serves the watched-video report of two activities: each constructor binds the inner
 * LoadingObserver to one of them and leaves the other field null. onSuccess and onError choose the
 * log tag and logger method by which field is set, using Logger.debug for the V2 activity and
 * Logger.log otherwise.
 */
package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

/**
 * Result of the video-watched report of LaxinDialogActivity or LaxinDialogV2Activity. Both
 * outcomes are only logged; the trial flow continues regardless of the server reply.
 */
public class VideoLookedCallback extends BaseActivity.LoadingObserver<BaseResultBean<MAdSuccess>> {

    private final LaxinDialogActivity activity;
    public final LaxinDialogV2Activity v2Activity;


    /**
     * v2Activity stays null here, which sends both handlers down the LaxinDialogActivity branch.
     */
    public VideoLookedCallback(LaxinDialogActivity activity, boolean cancelable) {
        activity.super(cancelable);
        this.activity = activity;
        this.v2Activity = null;

    }

    /**
     * Here v2Activity is set, and both handlers test that non-null field first.
     */
    public VideoLookedCallback(LaxinDialogV2Activity laxinDialogV2Activity, boolean z) {
        laxinDialogV2Activity.super(z);
        this.activity = null;
        this.v2Activity = laxinDialogV2Activity;
    }


    /**
     * For V2 the result is folded into one debug line; for the first activity, success and failure
     * are logged separately.
     */
    @Override
    public void onSuccess(BaseResultBean<MAdSuccess> result) {
        if (v2Activity != null) {
            Logger.debug("LaxinDialogV2Activity", result.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
        } else if (result.doesSuccess()) {

            Logger.log("LaxinDialogActivity", "sendVideoLooked 成功");
        } else {
            Logger.log("LaxinDialogActivity", "sendVideoLooked 失败");

        }
    }


    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (v2Activity != null) {
            Logger.debug("LaxinDialogV2Activity", "sendVideoLooked 失败");
        } else {
            Logger.log("LaxinDialogActivity", "sendVideoLooked 失败");
        }

    }
}
