/*
 * Wiggles a view by starting a short rotation every two seconds on the main looper until stop is
 * called. The runnable posts itself again each time it runs, so the loop keeps going on its own.
 */
package app.ui.anim.repeat;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class RepeatAnimator {

    public View targetView;
    public Animation animation;
    public Handler handler = new Handler(Looper.getMainLooper());

    public RepeatAnimator(View targetView) {
        this.targetView = targetView;
        // Rotates from -5 to 5 degrees around the view's centre.
        this.animation = new RotateAnimation(-5f, 5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        // 100 ms per pass, with 4 repeats in reverse mode, gives five passes, so about 500 ms of
        // wiggling in each 2000 ms cycle.
        animation.setRepeatCount(4);
        animation.setRepeatMode(RotateAnimation.REVERSE);
    }

    public void start() {
        repeatRunnable.run();
    }

    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            targetView.startAnimation(animation);
            handler.postDelayed(this, 2000); // 2s后再次执行自身
        }
    };

    public void stop() {
        // removeCallbacks drops every pending post of this runnable, so one stop also ends a loop
        // that was started twice.
        handler.removeCallbacks(repeatRunnable); // 停止循环
        targetView.clearAnimation();
    }
}
