/*
 * Plays one rotation shake on a view each time start is called and tells a ShakeListener when that
 * shake ends. Nothing is posted or repeated; start runs the animation right away on the calling
 * thread, which has to be the UI thread because it touches the view.
 */
package app.ui.anim.shake;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class ShakeAnimator {

    public View targetView;
    public ShakeListener listener;
    public Animation animation;
    public Handler handler = new Handler(Looper.getMainLooper());

    public ShakeAnimator(View targetView, ShakeListener listener) {
        this.targetView = targetView;
        this.listener = listener;
        // Rotates from -10 to 10 degrees around the centre. 100 ms per pass with 3 repeats in
        // reverse mode gives four passes, about 400 ms in all.
        this.animation = new RotateAnimation(-10f, 10f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatCount(3);
        animation.setRepeatMode(RotateAnimation.REVERSE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A null listener is accepted, and in that case the end of the shake is simply
                // ignored.
                if (ShakeAnimator.this.listener != null) {
                    ShakeAnimator.this.listener.onShakeEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
    }

    public void start() {
        // The runnable is run directly rather than posted, so the animation starts before start
        // returns.
        shakeRunnable.run();
    }

    public final Runnable shakeRunnable = new Runnable() {
        @Override
        public void run() {
            targetView.startAnimation(animation);
        }
    };

    public interface ShakeListener {
        void onShakeEnd();
    }
}
