/*
 * Hosts a single web fragment that shows a URL with optional toolbar, back and close controls.
 * onCreate reads the URL, toolbar flags and scene from the launching intent and copies them, under
 * the same keys, into the fragment's arguments. The fragment then replaces the qy_act_web_main
 * container. The system back key is passed to the fragment instead of closing the activity
 * directly.
 */
package com.xq.qyad.ui.webview;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rslkj.ssld.R;
import com.xq.qyad.ui.BaseActivity;

import core.display.common.util.ActivityUtil;
import app.util.AppConfig;

/**
 * webview 页面
 */
public class QYWebActivity extends BaseActivity {

    public String webUrl;
    public boolean noToolbar, hideClose, hideBack;
    public int scene;
    public QYWebFragment fragment;

    public final void initFragment() {
        fragment = new QYWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qy_web_url", webUrl);
        bundle.putBoolean("qy_web_noToolbar", noToolbar);
        bundle.putBoolean("qy_web_hideBack", hideBack);
        bundle.putBoolean("qy_web_hideClose", hideClose);
        bundle.putInt("qy_web_scene", scene);
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.qy_act_web_main, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity only closes if the fragment's handleBack makes it
        // close.
        fragment.handleBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initFragment places the fragment in the
        // qy_act_web_main container that this layout supplies.
        setContentView(R.layout.qy_act_web);
        if (AppConfig.FALSE_VALUE) {
            ActivityUtil.setupStatusBar(this);
        } else {
            setStatusBarBlack();
        }
        // A missing URL extra gives null, the flags default to false and the scene defaults to 0;
        // all are passed on unchanged.
        webUrl = getIntent().getStringExtra("qy_web_url");
        noToolbar = getIntent().getBooleanExtra("qy_web_noToolbar", false);
        hideClose = getIntent().getBooleanExtra("qy_web_hideClose", false);
        hideBack = getIntent().getBooleanExtra("qy_web_hideBack", false);
        scene = getIntent().getIntExtra("qy_web_scene", 0);
        initFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
