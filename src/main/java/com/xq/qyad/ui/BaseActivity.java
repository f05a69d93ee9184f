/*
 * Base screen for pages to extend. It swallows a touch-down that arrives within 200 ms of the
 * previous one, and it manages a single loading dialog that LoadingObserver opens on subscribe and
 * closes on error or completion. It also sets FLAG_SECURE on the window and pins resources to a
 * default configuration. Each lifecycle step is reported to StatsReporter with the page's class
 * name. Subclasses override allowMultiClick to let fast taps through.
 */
package com.xq.qyad.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.rslkj.ssld.R;

import app.network.api.JsonRequestBody;
import ui.widgets.LoadingDialog;
import app.util.StatsReporter;
import app.helper.Logger;
import app.network.BaseObserver;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 功能描述：Activity基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 是否 允许快速点击
     */
    public boolean allowMultiClick() {
        // Returning false turns on the fast-click filter in dispatchTouchEvent for every subclass
        // that does not override this.
        return false;
    }

    private LoadingDialog loading;

    /*
     * 防止快速点击
     */
    private long LAST_CLICK_TIME;

    private boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // The time is stored on every call, even when the tap is rejected, so steady tapping keeps
        // being blocked: downs at 0, 150 and 300 ms give pass, block, block, while a down at 400
        // after one at 150 passes with a gap of 250. Because the field starts at 0, the first tap
        // always passes.
        boolean isFastClick = (currentTime - LAST_CLICK_TIME < 200);
        LAST_CLICK_TIME = currentTime;
        return isFastClick;
    }

    /**
     * 防止快速点击方法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered; consuming it here means the views never see the start of
        // that gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!allowMultiClick()) {
                if (isFastClick()) {
                    Logger.info("OKOKOK", "防止 快速点击");
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取 body
     */
    public RequestBody getRequestBody(Object body) {
        String json = new Gson().toJson(body);
        return JsonRequestBody.create(json);
    }

    /**
     * 显示加载框
     */
    public void showDialog() {
        // An existing dialog is always dismissed and dropped first, so each call shows a fresh
        // dialog and the two checks below always pass.
        if (this.loading != null) {
            if (this.loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
        if (loading == null) {
            loading = new LoadingDialog(this, R.style.CustomDialog);
        }
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissDialog() {
        // A dialog that exists but is not showing is kept rather than cleared.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
            loading = null;
        }
    }

    /**
     * 页面监听加载
     */
    public class LoadingObserver<T> extends BaseObserver<T> {

        /**
         * Defaults to true, and the no-argument constructor keeps it, so loading is shown unless
         * false is passed.
         */
        public boolean showLoading = true;

        /**
         * As an inner class, each observer works on the dialog of the activity that created it.
         */
        public LoadingObserver() {
        }

        public LoadingObserver(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            if (showLoading)
                showDialog();
        }

        @Override
        public void onNext(T value) {
            super.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Dismissal runs whether or not showLoading is set, on both the error and the
            // completion path.
            dismissDialog();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            dismissDialog();
        }
    }

    /**
     * 页面监听加载，结果交给 onNext2
     */
    public abstract class ApiObserver<T> extends LoadingObserver<T> {

        @Override
        public void onSuccess(T value) {
            onNext2(value);
        }

        public abstract void onNext2(T value);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        super.onCreate(savedInstanceState);
        //设置 屏幕不能录屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        onCreateLog();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeLog();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseLog();
    }

    @Override
    public void onDestroy() {
        // The dialog is released here so it does not outlive the destroyed window.
        super.onDestroy();
        /**
         * 关闭加载框
         */
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }

        onDestoryLog();

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // setToDefaults resets a fresh Configuration, for example fontScale to 1, and it is
        // applied to the shared Resources on every call, so text ignores the system font-size
        // setting.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 设置状态栏为黑色
     */
    public void setStatusBarBlack() {
        // setStatusBarColor exists only from API 21, so older devices keep their existing status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏(黑色)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    /**
     * 创建页面
     */
    public void onCreateLog() {
        // getClass() gives the runtime subclass, so each page reports under its own name even
        // though the hook lives in this base class.
        StatsReporter.reporter.getInstance().log(getClass().getSimpleName(), "", "ONCREATE", -1, "");
    }

    /**
     * 获取焦点
     */
    public void onResumeLog() {
        StatsReporter.reporter.getInstance().log(getClass().getSimpleName(), "", "ONRESUME", -1, "");
    }

    /**
     * 失去焦点
     */
    public void onPauseLog() {
        StatsReporter.reporter.getInstance().log(getClass().getSimpleName(), "", "ONPAUSE", -1, "");
    }

    /**
     * 销毁页面
     */
    public void onDestoryLog() {
        StatsReporter.reporter.getInstance().log(getClass().getSimpleName(), "", "ONDESTORY", -1, "");
    }
}
