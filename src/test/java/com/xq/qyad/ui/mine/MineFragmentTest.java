/*
 * Tests the Mine tab. openMine opens the main screen, credits backend user 100001 with 1234 coins
 * and 5 of a second count, and switches to the tab. It waits until the coin total shows, which
 * proves the page read the backend. The guest test walks every link and returns to MainActivity
 * after each one. The bound-user test installs a WeChat package the SDK accepts and logs in
 * through the login screen. installWeChat and weChatGrants act as WeChat: they take the SDK's
 * request and launch the app's WXEntryActivity with a granted SendAuth response, after which the
 * invite code and copy button show.
 */
package com.xq.qyad.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xq.qyad.AppHost;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainScreen;
import com.xq.qyad.ui.login.LoginActivity;
import com.xq.qyad.ui.login.SetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backend.User;

/**
 * The user's page 我的. It shows the backend's centre for the user, a guest's login button
 * that opens the login screen, a bound user's invite code that copies, and its links.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Used both as the installed package's name and as the sending app in the faked response.
     */
    static final String WECHAT = "com.tencent.mm";
    AppHost host;
    User user;

    @After
    public void close() {
        host.close();
    }

    void openMine() throws Exception {
        host = MainScreen.open("点击领取");
        user = host.backend.user("100001");
        // Each test credits the user before opening the tab, so the figures on the page come from
        // this call.
        user.earn(1234, 5, "test", System.currentTimeMillis());
        host.tap("☺");
        assertTrue(host.runUntil(() -> host.isShown("当前金币1234"), 5000));
    }

    @Test
    public void aGuestSeesTheCentreAndTheLinksLeadOn() throws Exception {
        openMine();
        assertTrue(host.texts().contains("游客100001"));
        assertTrue(host.texts().contains("5"));
        // A guest has no copy button; it only appears for a bound user.
        assertFalse(host.isShown("复制"));
        Object[][] links = {{"登录", LoginActivity.class}, {"我的金币", CoinMyActivity.class}, {"我的提现券", TxqMyActivity.class},
                {"手机碎片", PhoneSuipianActivity.class}, {"联系客服", KefuActivity.class}, {"设置", SetActivity.class}};
        for (Object[] link : links) {
            assertTrue((String) link[0], host.tap((String) link[0]));
            assertTrue((String) link[0], host.runUntil(() -> ((Class<?>) link[1]).isInstance(host.top()), 5000));
            // Finishing the opened screen brings back MainActivity before the next link, so each
            // tap starts from the Mine page.
            host.top().finish();
            assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 5000));
        }
    }

    @Test
    public void aBoundUserCopiesTheInviteCode() throws Exception {
        openMine();
        // The package must be installed before the login tap, so the SDK finds WeChat and sends
        // its request.
        installWeChat();
        host.tap("登录");
        assertTrue(host.runUntil(() -> host.top() instanceof LoginActivity, 2000));
        host.tap("agree_layout");
        host.tap("login");
        // The newest system intent is the login request that the SDK sent out; its extras carry
        // the state and transaction that the response has to echo.
        weChatGrants(host.systemIntents().get(host.systemIntents().size() - 1), "wx-openid-3");
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 10000));
        host.run(1000);

        String code = "邀请码：" + user.inviteCode();
        assertTrue(host.texts().toString(), host.texts().contains(code));
        // A bound user sees the invite code instead of the login button.
        assertFalse(host.isShown("登录"));
        host.tap("复制");
        ClipboardManager clipboard = host.app.getSystemService(ClipboardManager.class);
        assertEquals(user.inviteCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(host.toasts().contains("复制成功"));
    }

    /** WeChat is on the device, signed with the certificate the SDK checks for. */
    void installWeChat() throws Exception {
        // Reads the SDK's private static signature string by reflection, so the fake package
        // carries exactly the certificate the SDK compares.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(host.app.getPackageManager()).installPackage(wechat);
    }

    /** WeChat grants the login request: a SendAuth.Resp to the app's WXEntryActivity. */
    void weChatGrants(Intent request, String openId) {
        // Rebuilds the request from its extras, so the response copies the request's state and
        // transaction.
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The code is derived from the openId, so "wx-openid-3" gives "code-wx-openid-3".
        resp.code = "code-" + openId;
        resp.state = req.state;
        resp.transaction = req.transaction;
        resp.openId = openId;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = request.getStringExtra("_mmessage_content");
        String app = host.app.getPackageName();
        // Sends the response as WeChat would: WXEntryActivity in the app's package, the response
        // extras, WeChat as sender, the request's content, and the SDK's own helper value computed
        // over content, SDK version and sender.
        host.launch(new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, WECHAT)));
    }
}
