/*
 * Runs the WeChat login screen, gated by an agreement flag that the check row, the overlay and
 * doLogin all share. The user must first accept the agreement, either through the check row or the
 * overlay. doLogin then sends a WeChat auth request. The profile comes back as a WxLoginEvent,
 * which onWxLogin receives through EventBus, encodes and posts to the backend. On success it
 * updates the shared login info and calls loadMyCenter, whose MyCenterCallback stores the account
 * figures, broadcasts login success and finishes this activity.
 */
package com.xq.qyad.ui.login;

import android.os.Bundle;
import android.view.View;

import com.rslkj.ssld.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResponse;
import com.xq.qyad.bean.CWxLogin;
import com.xq.qyad.databinding.ActivityLoginBinding;
import com.xq.qyad.ui.BaseActivity;

import app.network.ApiService;
import app.network.HttpClient;
import core.app.common.event.WxLoginEvent;
import app.network.api.ApiClient;
import app.util.StatsReporter;
import app.helper.AppRuntimeData;
import app.helper.CodecUtils;
import app.helper.JsonUtils;
import app.helper.Logger;
import app.helper.Navigator;
import app.helper.ToastUtil;
import core.display.common.util.ActivityUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Created in initWxApi during onCreate; doLogin uses it without a null check, so initWxApi
     * must run before any login tap can arrive.
     */
    public IWXAPI wxApi;

    /**
     * Starts false and is changed only by the check-row toggle and the overlay's confirm button;
     * doLogin refuses to proceed while it is false.
     */
    public boolean agreed = false;

    public ActivityLoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // 注册事件订阅器；
        EventBus.getDefault().register(this);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.setStatusBar(this);

        // 各个视图元素绑定点击事件处理函数；
        bindClicks();
        // 初始化微信 SDK；
        initWxApi();

        // 用户协议
        binding.xy.setOnClickListener(this::openAgreementPage);
        // 隐私政策
        binding.ys.setOnClickListener(this::openPrivacyPage);

        // The check-box image is chosen from agreed, so the view starts out matching the flag.
        if (agreed) {
            binding.agree.setBackgroundResource(R.mipmap.ic_act_login_chose);
        } else {
            binding.agree.setBackgroundResource(R.mipmap.ic_act_login_unchose);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册事件订阅器；
        EventBus.getDefault().unregister(this);
    }

    /**
     * With ThreadMode.MAIN, EventBus delivers the event on the main thread, so the toast and the
     * later finish run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(WxLoginEvent event) {
        try {
            // 构造 JSON 对象；
            HashMap<String, Object> body = new HashMap<>();
            body.put("nickName", event.getNickName());
            body.put("avatarUrl", event.getAvatarUrl());
            body.put("unionid", event.getUnionId());
            body.put("openid", event.getOpenId());
            // The four profile fields are serialized to JSON, then encoded with CodecUtils and
            // wrapped in CWxLogin before being posted.
            String jsonBody = JsonUtils.toJson2(body);

            // 发起 HTTP 请求；
            String bodyToSend = CodecUtils.encodeDefault(jsonBody);
            String respText = ApiClient.postJson("https://api-test.backend.example/login/wechatlogin", new CWxLogin(bodyToSend));

            Logger.debug("LoginActivity", respText);
            BaseResponse bodyResp = JsonUtils.fromJson2(respText, BaseResponse.class);
            // A status of 1 counts as success; any other value shows the server's msg in a toast
            // and leaves the user on this screen.
            if (bodyResp.status == 1) {
                Logger.info("LoginActivity", "onWxLogin 成功");
                // Marking the account as WeChat-bound makes SetActivity load this avatar URL
                // instead of the default image.
                AppRuntimeData.getInstance().getLoginInfo().setIs_wx_bind(1);
                AppRuntimeData.getInstance().getLoginInfo().setNickname(event.getNickName());
                AppRuntimeData.getInstance().getLoginInfo().setAvatar(event.getAvatarUrl());
                // This activity stays open until MyCenterCallback reports success and calls
                // finish.
                loadMyCenter();
            } else {
                Logger.info("LoginActivity", "onWxLogin 失败");
                ToastUtil.showShort(bodyResp.msg);
            }
        } catch (Exception ex) {
            // Any exception, including a network failure, a parse error or a null parsed response,
            // is only logged here; the user sees no toast.
            Logger.info("LoginActivity", "onWxLogin 失败 -> " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    // 获取个人中心数据
    public void loadMyCenter() {
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        // An empty BaseBean is turned into the request body by getRequestBody; the result is
        // handled by MyCenterCallback, which holds this activity so it can finish it.
        HttpClient.getInstance().enqueue(api.getMyCenter(getRequestBody(new BaseBean<>())), new MyCenterCallback(this));
    }

    /**
     * 事件绑定
     */
    public final void bindClicks() {
        // 点击关闭按钮
        binding.back.setOnClickListener(this::onCloseClick);
        // 微信登录按钮
        binding.login.setOnClickListener(this::onLoginClick);
        // 点击同意协议
        binding.agreeLayout.setOnClickListener(this::onAgreeTextClick);

        // 点击 用户协议
        binding.xy.setOnClickListener(this::onXyRowClick);
        // 点击 用户协议-底部浮窗
        binding.toastXy.setOnClickListener(this::onXyTextClick);
        // 点击 隐私政策
        binding.ys.setOnClickListener(this::onYsRowClick);
        // 点击 隐私协议-底部浮窗
        binding.toastYs.setOnClickListener(this::onYsTextClick);
    }

    /**
     * 关闭按钮点击事件处理函数
     *
     * @param v 视图元素
     */
    private void onCloseClick(View v) {
        finish();
    }

    /**
     * 微信登录按钮点击事件处理函数
     *
     * @param v 视图元素
     */
    private void onLoginClick(View v) {
        // 埋点登录;
        StatsReporter.Companion.getInstance().track("LoginActivity", "login", "btn to login");
        // The tap is tracked before doLogin, so taps that the agreement or install checks then
        // block are counted too.
        doLogin();
    }

    /**
     * 执行登录行为
     */
    public final void doLogin() {
        Logger.info("LoginActivity", "doLogin");

        // The agreement check comes first: without consent, the overlay is shown and nothing is
        // sent to WeChat.
        if (!agreed) {
            showAgreeLayout();
            return;
        }

        //判断微信是否安装
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showShort("您的设备未安装微信客户端");
            return;
        }

        //微信登录
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // No result is returned here; this class continues only when a WxLoginEvent reaches
        // onWxLogin.
        wxApi.sendReq(req);
    }

    /**
     * 点击同意协议
     *
     * @param v 视图元素
     */
    private void onAgreeTextClick(View v) {
        onAgreeClick();
    }

    /**
     * 点击同意协议
     */
    public final void onAgreeClick() {
        Logger.info("LoginActivity", "onAgreeClick");
        // Each tap flips the flag, and the image is updated right away so the two never disagree.
        agreed = !agreed;
        if (agreed) {
            binding.agree.setBackgroundResource(R.mipmap.ic_act_login_chose);
        } else {
            binding.agree.setBackgroundResource(R.mipmap.ic_act_login_unchose);
        }
    }

    /**
     * 点击 用户协议
     *
     * @param v 视图元素
     */
    private void onXyRowClick(View v) {
        // Because onCreate later replaces the xy handler, only toastXy still reaches onXyClick
        // through onXyTextClick, and that just logs.
        onXyClick();
    }

    /**
     * 点击 用户协议
     *
     * @param v 视图元素
     */
    private void onXyTextClick(View v) {
        onXyClick();
    }

    /**
     * 点击 用户协议
     */
    public final void onXyClick() {
        Logger.info("LoginActivity", "onXYClick");
    }

    /**
     * 点击 隐私政策
     *
     * @param v 视图元素
     */
    private void onYsRowClick(View v) {
        // As with xy, onCreate replaces this ys handler; only toastYs still reaches onYsClick,
        // which only logs.
        onYsClick();
    }

    /**
     * 点击 隐私协议
     *
     * @param v 视图元素
     */
    private void onYsTextClick(View v) {
        onYsClick();
    }

    /**
     * 点击 隐私政策
     */
    public final void onYsClick() {
        Logger.info("LoginActivity", "onYSClick");
    }

    /**
     * 初始化微信 SDK
     */
    public final void initWxApi() {
        // The same app ID is used to create the API and to register it; doLogin depends on this
        // having run.
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        this.wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 用户点击协议打开隐私页面和用户协议页面；
     */
    private void openAgreementPage(View view) {
        Navigator.openUserAgreement(this);
    }

    private void openPrivacyPage(View view) {
        Navigator.openPrivacyPolicy(this);
    }

    /**
     * 显示遮罩层；点击同意则执行登录流程，点击取消则隐藏；
     */
    public final void showAgreeLayout() {
        // The mask and the prompt are always shown and hidden together, here and in the two
        // overlay handlers.
        binding.mb.setVisibility(View.VISIBLE);
        binding.toastLayout.setVisibility(View.VISIBLE);
        // 设置点击事件；
        binding.cancel.setOnClickListener(this::hideAgreeLayout);
        binding.sure.setOnClickListener(this::onAgreeLayoutClick);
    }

    /**
     * 点击同意遮罩层
     */
    private void onAgreeLayoutClick(View view) {
        // agreed is set before doLogin so that the consent check passes; otherwise doLogin would
        // simply reopen this overlay.
        agreed = true;
        binding.agree.setBackgroundResource(R.mipmap.ic_act_login_chose);
        binding.mb.setVisibility(View.GONE);
        binding.toastLayout.setVisibility(View.GONE);
        // 执行登录流程；
        doLogin();

        // 上报埋点
        StatsReporter.Companion.getInstance().track("LoginActivity", "showAgreeLayout", "sure to login");
    }

    /**
     * 隐藏遮罩层
     */
    private void hideAgreeLayout(View view) {
        binding.mb.setVisibility(View.GONE);
        binding.toastLayout.setVisibility(View.GONE);
    }

}
