/*
 * Covers WeChat login, which the Mine tab opens, along with the settings and about screens. Setup
 * launches the app by hand and keeps the backend user record for the logged-in id. For login,
 * WeChat is installed with the signature the SDK reads, and requests to it are counted among the
 * outside intents. Since no WeChat runs, weChatGrants builds its reply from the last request and
 * delivers it to the app's WXEntryActivity. The other tests check the agreement prompt and the
 * missing-WeChat toast, then walk through settings, clearing the cache, about and logout.
 */
package com.xq.qyad.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.TextView;

import com.rslkj.ssld.R;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.helper.AppRuntimeData;
import backend.User;

/** WeChat login (opened from the Mine tab), settings and about. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String WECHAT = "com.tencent.mm";
    private AppHost host;
    /**
     * This is the backend record of the logged-in user, fetched once; assertions read its fields
     * later, so they rely on the backend updating this same object.
     */
    private User user;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        host.launchApp();
        // The waits in setup are not asserted; a later check fails if the app never reaches the
        // home.
        host.runUntil(() -> host.isShown("sure"), 10_000);
        host.tap("sure");
        host.runUntil(() -> host.top() instanceof MainActivity, 20_000);
        // The user is looked up through the login info's user id as the app holds it at runtime.
        user = host.backend.user(AppRuntimeData.getInstance().getLoginInfo().getUserid());
        host.tap("我的");
        host.run(1000);
    }

    @After
    public void stop() {
        host.close();
    }

    /** WeChat is on the device, signed with WeChat's certificate (the one the SDK checks for). */
    private void installWeChat() throws Exception {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        // Only the package and its signature are installed here; login requests are counted by
        // their target package.
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(host.app.getPackageManager()).installPackage(wechat);
    }

    private long requestsToWeChat() {
        // Only intents with an explicit component in WeChat's package are counted; intents without
        // a component are skipped.
        return host.systemIntents().stream()
                .filter(i -> i.getComponent() != null && WECHAT.equals(i.getComponent().getPackageName())).count();
    }

    /** WeChat (absent here) grants the request as it does: a SendAuth.Resp to the app's WXEntryActivity. */
    private void weChatGrants(Intent request, String openId) {
        // The request is rebuilt from its extras so the reply can echo its state and transaction.
        // For the openId wx-openid-7 the code becomes code-wx-openid-7.
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-" + openId;
        resp.state = req.state;
        resp.transaction = req.transaction;
        resp.openId = openId;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The request's message content is carried over unchanged into the reply's extras.
        String content = request.getStringExtra("_mmessage_content");
        String app = host.app.getPackageName();
        host.launch(new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, WECHAT)));
    }

    /** The top screen's view lies (at least partly) within the screen. */
    private boolean onScreen(int id) {
        // getGlobalVisibleRect returns false when no part of the view is visible, so this check
        // fails for a view laid out fully off screen.
        return host.top().findViewById(id).getGlobalVisibleRect(new Rect());
    }

    @Test
    public void weChatLoginBindsTheAccount() throws Exception {
        installWeChat();
        host.tap("login");
        assertTrue(host.runUntil(() -> host.top() instanceof LoginActivity, 2000));
        host.tap("agree_layout");
        host.tap("login");
        // With the agreement ticked, one login tap sends exactly one request to WeChat.
        assertEquals(1, requestsToWeChat());

        // The newest outside intent is taken as the login request.
        weChatGrants(host.systemIntents().get(host.systemIntents().size() - 1), "wx-openid-7");
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 10_000));
        // The granted openId ends up as the backend user's unionid.
        assertEquals("wx-openid-7", user.unionid);
    }

    @Test
    public void untickedAgreementAsksFirstAndMissingWeChatIsSaid() {
        host.tap("login");
        assertTrue(host.runUntil(() -> host.top() instanceof LoginActivity, 2000));
        // Both agreement links must be visible on the login screen.
        assertTrue(onScreen(R.id.xy) && onScreen(R.id.ys));
        host.tap("login");
        // Without the tick, login shows the toast_layout prompt instead of asking WeChat; cancel
        // hides it again.
        assertTrue(host.isShown("toast_layout"));
        host.tap("cancel");
        assertFalse(host.isShown("toast_layout"));

        host.tap("agree_layout");
        host.tap("login");
        // With the tick but no WeChat installed, a toast says so, no request is sent, and the
        // login screen stays.
        assertTrue(host.toasts().contains("您的设备未安装微信客户端"));
        assertEquals(0, requestsToWeChat());
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void settingsAndAbout() {
        host.tap("my_set_layout");
        assertTrue(host.runUntil(() -> host.top() instanceof SetActivity, 2000));
        SetActivity settings = (SetActivity) host.top();
        assertTrue(onScreen(R.id.about_layout) && onScreen(R.id.logout));
        // The guest name is 游客 followed by the backend user id.
        assertTrue(host.isShown("游客" + user.id));
        assertTrue(host.isShown("V1.0"));

        host.tap("version_layout");
        // The version row reports that the app is already current.
        assertTrue(host.toasts().contains("已是最新版"));
        host.tap("清除缓存");
        host.tap("确定");
        // After the clear is confirmed, the size label reads 0MB.
        assertEquals("0MB", ((TextView) settings.findViewById(R.id.size)).getText().toString());

        host.tap("about_layout");
        assertTrue(host.runUntil(() -> host.top() instanceof AboutActivity, 2000));
        assertTrue(host.isShown("微信客服：kefu_ssld"));
        host.tap("back");
        assertTrue(host.runUntil(() -> host.top() instanceof SetActivity, 2000));

        host.tap("logout");
        // Logout leads to LoginActivity.
        assertTrue(host.runUntil(() -> host.top() instanceof LoginActivity, 2000));
    }
}
