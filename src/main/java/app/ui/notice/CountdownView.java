/*
 * Circular progress timer. start2 resets the ring to 0% and runs a CountDownTimer for
 * durationMillis that ticks every 100 ms. onFinish fills the ring to 100% and notifies the
 * CountListener. The running flag prevents overlapping timers: startTimer sets it, and it is
 * cleared when the count completes or by cancelTimer. cancelTimer also drops the listener, so it
 * must be set again before the next start2 if completion should be reported.
 */
package app.ui.notice;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rslkj.ssld.R;
import com.xq.qyad.widget.CircularProgressView;

public class CountdownView extends RelativeLayout {

    public Context context;
    public TextView numText;
    public CircularProgressView progressView;
    public CountDownTimer timer;
    public CountListener listener;
    public boolean running;
    /**
     * Defaults to 30 s. setCdTime overrides it in whole seconds.
     */
    public long durationMillis = 30000;

    public CountdownView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_zx_news_count, this);
        numText = findViewById(R.id.num);
        progressView = findViewById(R.id.progress);
    }

    // 在组件外部调用该方法来取消计时
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            running = false;
            // Clearing both the timer and the flag lets a later start2 begin a new countdown.
            timer = null;
        }
        if (listener != null){
            listener = null;
        }

    }

    // 重置进度并开始计时
    public void start2() {
        // Returning early while running keeps the current progress instead of resetting it to 0.
        if (running) {
            return;
        }
        progressView.setProgress(0);
        numText.setText("0%");

        startTimer(durationMillis);
    }

    // 在倒计时结束后调用该方法更新进度条和执行其他逻辑
    public final void onProgressOver() {
        Log.d("ZixunTimePointView", "onProgressOver");
        progressView.setProgress(100);
        numText.setText("100%");
        sendNewsCount();
    }

    // 计时完成，通知监听器
    public final void sendNewsCount() {
        Log.d("ZixunTimePointView", "sendNewsCountToServer");
        if (listener != null) {
            listener.onCountComplete();
        }
        // The flag is cleared only after the listener has run, so a start2 called from inside
        // onCountComplete returns without starting.
        running = false;
    }

    // 启动倒计时
    public final void startTimer(final long duration) {
        if (running) {
            return;
        }
        running = true;
        timer = new CountDownTimer(duration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the elapsed share of the duration: with 30000 ms total and 12000 ms
                // left, 100 - 12000*100/30000 = 60.
                progressView.setProgress(100 - (int) (millisUntilFinished * 100 / duration));
                numText.setText(100 - (int) (millisUntilFinished * 100 / duration) + "%");
            }

            @Override
            public void onFinish() {
                onProgressOver();
            }
        }.start();
    }

    public void setCdTime(int seconds) {
        // For example, 15 gives 15000 ms, which takes effect at the next start2.
        this.durationMillis = seconds * 1000;
    }

    public void setListener(CountListener listener) {
        this.listener = listener;
    }

    public interface CountListener {
        void onCountComplete();
    }
}
