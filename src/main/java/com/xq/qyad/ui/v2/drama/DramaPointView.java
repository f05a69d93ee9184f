/*
 * Runs a countdown ring that fills from 0 to 100 while a timer runs, then shakes the red-packet
 * icon and reports to a PointListener. startCount sets the duration in seconds and starts a
 * CountDownTimer that updates progress every 100 ms. pauseCount cancels the timer but keeps
 * leftTime, and resumeCount starts a new timer from that remaining time. The running flag makes
 * start and resume no-ops while a timer is active. When the timer finishes, the flag clears,
 * leftTime goes to 0 and the shake animation runs, whose end calls onAnimationEnd.
 */
package com.xq.qyad.ui.v2.drama;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rslkj.ssld.R;
import com.xq.qyad.widget.CircularProgressView;

import app.helper.Logger;
import app.ui.anim.shake.ShakeAnimator;

/**
 * 视图：
 * 1 倒计时圆环
 * 2 红包摇晃动画
 * 3 到点后换积分的提示
 */
public class DramaPointView extends RelativeLayout {

    private static final String TAG = "DramaPointView";

    public ImageView rpIcon;
    public CircularProgressView progressView;
    public TextView numText, countText, needChangeText;
    public Context context;
    /**
     * Used as the denominator of the progress formula; 14000 ms until startCount replaces it.
     */
    public long totalTime = 14000;
    public CountDownTimer countDownTimer;
    /**
     * Holds the remaining milliseconds between a pause and a resume; 0 means finished, which
     * blocks both pauseCount and resumeCount.
     */
    public long leftTime = totalTime;
    public boolean running;
    public Handler handler;
    public PointListener listener;
    public ShakeAnimator animator;

    public DramaPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * 停止定时器
     */
    public final void cancelTimer() {
        // Nulling the timer and clearing running lets startTimer create a fresh timer on the next
        // resume.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            running = false;
            countDownTimer = null;
        }
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_drama_round_count, this);
        rpIcon = findViewById(R.id.rp);
        progressView = findViewById(R.id.progress);
        numText = findViewById(R.id.num);
        countText = findViewById(R.id.count);
        needChangeText = findViewById(R.id.need_change);
    }

    /**
     * Ignored while a timer runs. Otherwise it withdraws any queued hint callback and hides the
     * change prompt before restarting from the full duration.
     */
    public void startCount(int coundTime) {
        if (running) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(hintRunnable);
        }
        needChangeText.clearAnimation();
        needChangeText.setVisibility(View.GONE);
        totalTime = coundTime * 1000;
        leftTime = totalTime;
        startTimer(totalTime);
    }

    public void pauseCount() {
        // The leftTime check skips a finished countdown, whose running flag onProgressOver has
        // already cleared.
        if (running && leftTime > 0) {
            cancelTimer();
        }
    }

    public final void startTimer(long time) {
        if (running) {
            return;
        }
        running = true;
        // Each start builds a new CountDownTimer because a cancelled one is not restarted here;
        // the tick interval is 100 ms.
        countDownTimer = new CountDownTimer(time, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.log(TAG, "onTick millisUntilFinished = " + millisUntilFinished);
                leftTime = millisUntilFinished;
                Logger.log(TAG, "onTick mLeftTime = " + leftTime);
                // Progress is measured against the full duration even after a resume: totalTime
                // 14000 with 10500 ms left gives 100 - 75 = 25.
                int progress = 100 - (int) (leftTime * 100 / totalTime);
                Logger.log(TAG, "onTick progress = " + progress);
                progressView.setProgress(progress);
            }

            @Override
            public void onFinish() {
                onProgressOver();
            }
        };
        countDownTimer.start();
    }

    public void setCountShow(String text) {
        // A null or empty text hides the label with INVISIBLE, so it keeps its layout space.
        if (TextUtils.isEmpty(text)) {
            countText.setVisibility(View.INVISIBLE);
        } else {
            countText.setText(text);
            countText.setVisibility(View.VISIBLE);
        }
    }

    public final void onProgressOver() {
        Log.d(TAG, "onProgressOver");
        running = false;
        // Forces the ring to exactly 100, since the last tick may arrive before the remaining time
        // reaches zero.
        progressView.setProgress(100);
        leftTime = 0;
        showAnim();
    }

    public void resumeCount() {
        if (!running && leftTime > 0) {
            startTimer(leftTime);
        }
    }

    /**
     * Clears the number's animation before hiding it, then tells the listener through onHidden.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            numText.clearAnimation();
            numText.setVisibility(INVISIBLE);
            if (listener != null) {
                listener.onHidden();
            }
        }
    };

    public final void showAnim() {
        Log.d(TAG, "showAnim");
        // The ShakeAnimator is built once and reused, so its listener calls whichever
        // PointListener is current.
        if (animator == null) {
            animator = new ShakeAnimator(rpIcon, new ShakeAnimator.ShakeListener() {
                @Override
                public void onShakeEnd() {
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
        }
        animator.start();
    }

    public void setListener(PointListener l) {
        listener = l;
    }

    /**
     * Asks the listener to show the points-change prompt; startCount withdraws it from handler
     * when handler is set.
     */
    public Runnable hintRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onNeedChange();
            }
        }
    };

    public interface PointListener {
        void onAnimationEnd();

        void onNeedChange();

        void onHidden();
    }
}
