/*
 * Takes the task-ball response and caches it in the home screen that created the callback, in the
 * slot for that screen's current mode or scene, then asks that screen to show it. Exactly one of
 * the two activity fields is set, depending on which constructor was used.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;

import app.helper.Logger;

/**
 * 任务球：按首页当前模式缓存并显示
 */
public class TaskBallCallback extends BaseActivity.LoadingObserver<BaseResultBean<MTaskBall>> {
    /**
     * Null when the MainStepActivity constructor was used; the branch in onSuccess relies on that.
     */
    private final MainActivity mainActivity;
    private final MainStepActivity mainStepActivity;

    public TaskBallCallback(MainActivity activity) {
        activity.super();
        this.mainActivity = activity;
        this.mainStepActivity = null;
    }

    public TaskBallCallback(MainStepActivity activity) {
        activity.super();
        this.mainActivity = null;
        this.mainStepActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskBall> result) {
        // A null payload counts as a failure, so no slot is overwritten with null.
        if (!result.doesSuccess() || result.getData() == null) {
            Logger.log("TaskBallCallback", "getTaskBall 失败");
            return;
        }
        Logger.log("TaskBallCallback", "getTaskBall 成功");
        MTaskBall ball = result.getData();
        // The mode is read when the response arrives, not when the request was made, so a mode
        // switch in between stores the ball under the new mode.
        if (mainActivity != null) {
            int mode = MainActivity.getPointMode(mainActivity);
            if (mode == 1) {
                MainActivity.setTabOneBall(mainActivity, ball);
            } else if (mode == 2) {
                MainActivity.setTabTwoBall(mainActivity, ball);
            } else if (mode == 3) {
                MainActivity.setTabThreeBall(mainActivity, ball);
            }
            MainActivity.triggerShowTaskPoint(mainActivity, ball);
        } else {
            // Same scheme for MainStepActivity: scene 1, 2 or 3 picks the slot, and any other
            // value only shows the ball.
            int scene = MainStepActivity.getScene(mainStepActivity);
            if (scene == 1) {
                MainStepActivity.setTaskBall1(mainStepActivity, ball);
            } else if (scene == 2) {
                MainStepActivity.setTaskBall2(mainStepActivity, ball);
            } else if (scene == 3) {
                MainStepActivity.setTaskBall3(mainStepActivity, ball);
            }
            MainStepActivity.triggerShowNewsPoint(mainStepActivity, ball);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("TaskBallCallback", "getTaskBall 失败");
    }
}
