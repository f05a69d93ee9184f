/*
 * Runs the main four-tab screen and layers ad, reward and floating task-ball overlays on top of
 * it. onCreate builds the tabs at once or calls getBaseConfig instead, then fires the version,
 * double-config and daily-report requests and sets up the ad managers. After that, event-bus
 * subscribers, task-ball callbacks and reward-ad hooks drive most behaviour. The fields are state
 * shared by these flows. scene picks the cached task ball, the reward type code and the host root,
 * which is this activity for scene 3 and AppActivity.getActivity() otherwise. fraTag and tagIndex
 * record which page started a reward ad so onRewardAdClosed can send the reward back, and
 * pendingAdInfo carries double-reward data from doDoubleReward to that close.
 */
package com.xq.qyad.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.anythink.nativead.api.ATNativeAdView;
import com.baidu.mobads.sdk.api.AppActivity;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.bean.fastapp.MFastAppConfig;
import com.xq.qyad.bean.task.CReportDaily;
import com.xq.qyad.databinding.ActivityMain2Binding;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.mine.MineFragment;
import com.xq.qyad.ui.step.StepFragmentNews;
import com.xq.qyad.ui.task.NewsPointView;
import com.xq.qyad.ui.task.TaskFragment;
import com.xq.qyad.ui.zixun.FragmentZixunVideo;

import base.core.app.event.AdStateEvent;
import base.core.app.event.AppForegroundEvent;
import base.core.app.event.PointViewShowEvent;
import base.core.app.event.VideoFragmentEvent;
import base.core.app.event.VideoRewardDoneEvent;
import base.core.app.event.VideoRewardClickEvent;
import base.core.app.event.ShowRewardEvent;
import base.core.app.event.ScrollEvent;
import base.core.app.event.TabChangedEvent;
import app.network.HttpClient;
import app.network.ApiService;
import ad.manager.InterstitialAdManager;
import ad.manager.NativeAdManager;
import ad.manager.NativeSmallAdManager;
import ad.manager.RewardVideoAdManager;
import ad.manager.ActivityStack;
import ad.manager.AdInfo2;
import app.ui.ad.NewsTipsView;
import app.ui.ad.RewardSuccessView;
import app.util.StatsReporter;
import ui.widgets.LoadingDialog;
import app.helper.Logger;
import app.helper.AppRuntimeData;
import app.helper.PrefsUtils;
import app.helper.Navigator;
import app.helper.DensityUtil;
import ui.widgets.TabItemView;
import core.display.common.util.ActivityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainStepActivity extends BaseAdActivity {

    public ActivityMain2Binding binding;
    /**
     * Tab to select in onNewIntent; it keeps its old value when the intent has no extras.
     */
    public int tabIndex = 0;
    /**
     * Order is relied on by index casts elsewhere: 0 is StepFragmentNews, 1 FragmentZixunVideo, 2
     * TaskFragment and 3 MineFragment, matching the bottom tab order.
     */
    public ArrayList<Fragment> fragments;
    public NavigationController tabController;
    /**
     * taskBall1 to taskBall3 cache the ball data for scenes 1 to 3; currentTaskBall reads them and
     * the point view listener overwrites them.
     */
    public MTaskBall taskBall1;
    public MTaskBall taskBall2;
    public MTaskBall taskBall3;
    /**
     * Non-null only while a floating ball is attached; dismissNewsPoint releases it and sets it
     * back to null.
     */
    public NewsPointView pointView;
    public NewsTipsView tipsView;
    /**
     * White full-screen cover added while the app is in the background; backShownAt holds the time
     * it was last shown.
     */
    public View backView;
    public long backShownAt;
    public LoadingDialog loadingDialog;
    /**
     * Filled from the reverse-geocode response; checkFastAppBlockIfReady treats null or empty as
     * not known yet.
     */
    public String city;
    public LocationManager locationManager;
    public LocationListener locationListener;
    /**
     * Values 1 to 3 select a task ball; 3 also makes overlays attach to this activity rather than
     * to AppActivity.getActivity().
     */
    public int scene;
    public int tagIndex;
    /**
     * Set by doDoubleReward and cleared in onRewardAdClosed's finally block, so it describes at
     * most one pending reward.
     */
    public AdInfo2 pendingAdInfo;
    /**
     * Routing tag read by onRewardAdClosed and isShowPointView; the code uses "fra_0", "fra_task",
     * "point", "fra_video", "fra_dy" and "".
     */
    public String fraTag;
    /**
     * Fast-app rules that applyFastAppConfig matches against the device brand and city.
     */
    public ArrayList<MFastAppConfig.MFastAppConfigItem> fastAppConfigs;

    /**
     * 移除提示视图。
     */
    private void removeTipsView() {
        // The tips view is detached from the same root showTipsView chose by scene; that root is
        // the content frame's first child, cast to RelativeLayout.
        if (tipsView != null) {
            try {
                if (scene == 3) {
                    ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(tipsView);
                } else if (AppActivity.getActivity() != null) {
                    ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).removeView(tipsView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally so a failed removal is not retried and a new tips view can be
                // made later.
                tipsView = null;
            }
        }
    }

    /**
     * 处理插屏广告关闭后的回调，并重新加载插屏广告。
     */
    private void onInterstitialClosed() {
        // Runs the inherited close handling first, then reloads so another interstitial is ready
        // for the next show.
        onInterstitialClose();
        InterstitialAdManager.getInstance().reload();
    }

    /**
     * 隐藏结束布局。
     *
     * @param view 被点击的视图。
     */
    private void hideFinishLayout(View view) {
        binding.finishLayout.setVisibility(View.GONE);
    }

    /**
     * These static pass-throughs let the anonymous listeners and callbacks below reach members
     * through an explicit activity argument.
     */
    public static ArrayList<Fragment> getFragments(MainStepActivity mainActivity) {
        return mainActivity.fragments;
    }

    /**
     * 触发获取红包事件。
     *
     * @param mainActivity 主Activity实例。
     */
    public static void triggerGetRedPacket(MainStepActivity mainActivity) {
        mainActivity.onGetRedPacketClick();
    }

    public static void triggerInitTabs(MainStepActivity mainActivity) {
        mainActivity.initMainTabs();
    }

    /**
     * 触发城市获取事件。
     *
     * @param mainActivity 主Activity实例。
     * @param v1           纬度。
     * @param v2           经度。
     */
    public static void triggerCityLookup(MainStepActivity mainActivity, double v1, double v2) {
        mainActivity.getCityFromCoordinates(v1, v2);
    }

    public static LocationManager getLocationManager(MainStepActivity mainActivity) {
        return mainActivity.locationManager;
    }

    /**
     * Returns the value it stored, as setTaskBall1 to setTaskBall3 do.
     */
    public static String setCity(MainStepActivity mainActivity, String v) {
        mainActivity.city = v;
        return v;
    }

    public static void triggerCheckFastApp(MainStepActivity mainActivity) {
        mainActivity.checkFastAppBlockIfReady();
    }

    public static int getScene(MainStepActivity mainActivity) {
        return mainActivity.scene;
    }

    public static MTaskBall setTaskBall1(MainStepActivity mainActivity, MTaskBall mTaskBall) {
        mainActivity.taskBall1 = mTaskBall;
        return mTaskBall;
    }

    public static MTaskBall setTaskBall2(MainStepActivity mainActivity, MTaskBall mTaskBall) {
        mainActivity.taskBall2 = mTaskBall;
        return mTaskBall;
    }

    public static MTaskBall setTaskBall3(MainStepActivity mainActivity, MTaskBall mTaskBall) {
        mainActivity.taskBall3 = mTaskBall;
        return mTaskBall;
    }

    public static void triggerLoadingDialog(MainStepActivity mainActivity) {
        mainActivity.showLoadingDialog();
    }

    public static void triggerShowAdReward(MainStepActivity mainActivity, int v) {
        mainActivity.showAdReward(v);
    }

    public static MTaskBall getCurrentTaskBall(MainStepActivity mainActivity) {
        return mainActivity.currentTaskBall();
    }

    public static void triggerShowNewsPoint(MainStepActivity mainActivity, MTaskBall mTaskBall) {
        mainActivity.showNewsPoint(mTaskBall);
    }

    /**
     * 移除新闻积分视图。
     */
    public final void dismissNewsPoint() {
        // Logs the dismissal; the view is released before it is detached.
        Log.d("MainStepActivity", "dismissPoint2");
        if (pointView != null) {
            try {
                pointView.release();
                // Same scene-based root choice that showNewsPoint used when it added the view.
                if (scene == 3) {
                    ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(pointView);
                } else if (AppActivity.getActivity() != null) {
                    ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).removeView(pointView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pointView = null;
            }
            // Reset only when a view existed, so onRewardAdClosed stops taking the "point" branch
            // once the ball is gone.
            fraTag = "";
        }
    }

    /**
     * 显示提示视图。
     */
    public final void showTipsView() {
        // One-time hint: the preference is checked here and set after the view is added.
        if (PrefsUtils.isPointviewTips()) {
            return;
        }
        tipsView = new NewsTipsView(this);
        // -1 is MATCH_PARENT in both directions, so the hint covers the whole root layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // The hint's own close action removes it and clears tipsView.
        tipsView.setListener(() -> removeTipsView());
        tipsView.setLayoutParams(layoutParams);
        ((RelativeLayout) ((ViewGroup) (scene == 3 ? findViewById(android.R.id.content)
                : AppActivity.getActivity().findViewById(android.R.id.content))).getChildAt(0)).addView(tipsView);
        PrefsUtils.setPointviewTips(true);
    }

    /**
     * 根据经纬度获取城市信息。
     *
     * @param latitude  纬度。
     * @param longitude 经度。
     */
    public final void getCityFromCoordinates(double latitude, double longitude) {
        // Asynchronous: the response is handled on an OkHttp worker thread, which then sets city
        // and runs the fast-app check.
        Log.d("MainStepActivity", "GAODEMAP -- getCityFromCoordinates   Latitude: " + latitude + ", Longitude: " + longitude);
        OkHttpClient client = app.network.api.ApiClient.getHttpClient();
        // Longitude comes before latitude in the location parameter; Locale.US keeps a dot as the
        // decimal separator, and %f prints six decimals, e.g. 30.5 becomes 30.500000.
        String url = String.format(Locale.US, "%s?location=%f,%f&key=%s", "https://restapi.amap.com/v3/geocode/regeo", longitude, latitude, "YOUR_AMAP_KEY");
        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a successful response is parsed; on other status codes the response is just
                // closed and city is left unchanged.
                if (response.isSuccessful()) {
                    String responseData = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        // Reads regeocode.addressComponent.city; a missing key or a non-string
                        // value throws JSONException, which is only printed, so city stays as
                        // before.
                        String city = jsonObject.getJSONObject("regeocode").getJSONObject("addressComponent").getString("city");
                        Logger.debug("MainStepActivity", "GAODEMAP -- 当前城市：" + city);
                        setCity(MainStepActivity.this, city);
                        // Runs after city is set, so the fast-app check sees the new city whenever
                        // fastAppConfigs is already present.
                        triggerCheckFastApp(MainStepActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 开始获取位置信息。
     */
    public final void startLocation() {
        // Called from onRequestPermissionsResult once permission is granted; the manager and
        // listener are kept in fields so onDestroy can stop updates.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Logger.debug("MainStepActivity", "GAODEMAP -- Location   Latitude: " + latitude + ", Longitude: " + longitude);
                triggerCityLookup(MainStepActivity.this, latitude, longitude);
                // One-shot: the listener unregisters itself after the first fix, so each
                // startLocation call leads to at most one city lookup.
                getLocationManager(MainStepActivity.this).removeUpdates(this);
            }

            @Override
            public void onProviderDisabled(String provider) {
                Logger.debug("MainStepActivity", "GAODEMAP -- onProviderDisabled provider = " + provider);
            }

            @Override
            public void onProviderEnabled(String provider) {
                Logger.debug("MainStepActivity", "GAODEMAP -- onProviderEnabled provider = " + provider);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Logger.debug("MainStepActivity", "GAODEMAP -- onStatusChanged");
            }
        };
        String str;
        // Updates are requested if either fine or coarse location is granted; with neither, it
        // only logs and no lookup happens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            str = "GAODEMAP -- stop = ";
        } else {
            // Network provider with zero minimum time and distance, so the first fix arrives as
            // soon as the provider reports one.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, locationListener);
            str = "GAODEMAP -- start = ";
        }
        Logger.debug("MainStepActivity", str);
    }

    public final MTaskBall currentTaskBall() {
        // Any scene outside 1 to 3, including the default 0, yields null.
        return scene == 1 ? taskBall1 : scene == 2 ? taskBall2 : scene == 3 ? taskBall3 : null;
    }

    /**
     * 请求双倍配置。
     */
    public final void requestDoubleConfig() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // Sends an empty BaseBean body; DoubleConfigCallback, built with false, handles the
        // result.
        HttpClient.getInstance().execute(apiService.getDoubleConfig(getRequestBody(new BaseBean<>())), new DoubleConfigCallback(this, false));
    }

    /**
     * 获取奖励类型码。
     *
     * @return 奖励类型码。
     */
    public final int getRewardTypeCode() {
        // Mapping: scene 3 gives 12, scene 2 gives 11, and every other value, including 1 and 0,
        // gives 10.
        return scene == 3 ? 12 : scene == 2 ? 11 : 10;
    }

    /**
     * 请求任务球。
     */
    public final void requestTaskBall() {
        // A cached ball for the current scene is shown at once without a network call.
        if (currentTaskBall() != null) {
            showNewsPoint(currentTaskBall());
            return;
        }
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // Sends the current scene with an empty string; TaskBallCallback handles the returned
        // ball.
        HttpClient.getInstance().execute(apiService.getTaskBall(getRequestBody(new CTaskBall(scene, ""))), new TaskBallCallback(this));
    }

    /**
     * 请求版本信息。
     */
    public final void requestVersion() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().execute(apiService.getVersion(getRequestBody(new BaseBean<>())), new VersionCallback(this));
    }

    /**
     * The result comes back under request code 10081.
     */
    public void openRewardDialog(String rewardTxq, int scene) {
        Intent intent = new Intent();
        intent.setClass(this, RewardDialogAdActivity.class);
        intent.putExtra("title", rewardTxq);
        intent.putExtra("scene", scene);
        intent.putExtra("onlyShow", false);
        this.startActivityForResult(intent, 10081);
    }

    /**
     * Parameter names differ from extra keys: rewardTxq goes to "title", phoneFragmentNum to "des"
     * and phoneName to "rp". Request code 10086 is shared with openRewardFullAd.
     */
    public void openRewardFull(String rewardTxq, String phoneFragmentNum, String phoneName, int rewardTxqNum, int rewardGoldNum, int scene) {
        Intent intent = new Intent();
        intent.setClass(this, RewardAdFullActivity.class);
        intent.putExtra("title", rewardTxq);
        intent.putExtra("des", phoneFragmentNum);
        intent.putExtra("rp", phoneName);
        intent.putExtra("scene", scene);
        intent.putExtra("rewardTxq", rewardTxqNum);
        intent.putExtra("rewardGold", rewardGoldNum);
        this.startActivityForResult(intent, 10086);
    }

    /**
     * Only the first item whose app_store equals the lower-cased Build.BRAND is examined. A
     * blocked city stores null, otherwise the item is stored. With no matching item nothing is
     * stored, while a null or empty list stores null.
     */
    public final void applyFastAppConfig(ArrayList<MFastAppConfig.MFastAppConfigItem> list) {
        if (list != null && list.size() != 0) {
            String brand = Build.BRAND.toLowerCase();
            Logger.debug("MainStepActivity", "GAODEMAP -- brand = " + brand);
            boolean blocked = false;
            for (int i = 0; i < list.size(); i++) {
                MFastAppConfig.MFastAppConfigItem item = list.get(i);
                if (!brand.equals(item.getApp_store())) {
                    continue;
                }
                ArrayList<String> blockCities = item.getBlock_cities();
                if (blockCities != null && blockCities.size() > 0) {
                    for (int j = 0; j < blockCities.size(); j++) {
                        // Substring match: a city value containing a block entry, e.g. entry "A"
                        // inside city "AB", counts as blocked. city must be non-null here, which
                        // checkFastAppBlockIfReady ensures.
                        if (this.city.contains(blockCities.get(j))) {
                            blocked = true;
                            break;
                        }
                    }
                }
                AppRuntimeData runtimeData = AppRuntimeData.getInstance();
                if (blocked) {
                    runtimeData.setFastAppConfig(null);
                    return;
                }
                runtimeData.setFastAppConfig(item);
                break;
            }
            return;
        }
        AppRuntimeData.getInstance().setFastAppConfig(null);
    }

    public final void initBottomTabs() {
        // The four items must stay in the same order as the fragments list, since onSelected
        // indexes fragments by tab position.
        PageNavigationView.CustomBuilder s = binding.pagerBottomTab.custom();
        s.addItem(createTabView(R.string.icon_home, "首页"));
        s.addItem(createTabView(R.string.icon_video, "视频"));
        s.addItem(createTabView(R.string.icon_task, "赚赚"));
        s.addItem(createTabView(R.string.icon_mine, "我的"));
        this.tabController = s.build();
        this.tabController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            public void onRepeat(int index) {
            }

            // Switching tabs shows the new fragment, adding it on first use, and hides the old
            // one. onResume and onPause are called by hand because show and hide alone do not
            // resume or pause the fragment.
            public void onSelected(int currentIndex, int oldIndex) {
                StatsReporter.Companion.getInstance().reportEvent("MainStepActivity", "BottomTab", "CLICK", currentIndex, "TO-" + currentIndex, "", "" + oldIndex);
                Fragment currentFragment = MainStepActivity.getFragments(MainStepActivity.this).get(currentIndex);
                if (currentFragment != null) {
                    FragmentTransaction transaction = MainStepActivity.this.getSupportFragmentManager().beginTransaction();
                    if (currentFragment.isAdded()) {
                        transaction.show(currentFragment);
                        currentFragment.onResume();
                    } else {
                        transaction.add(R.id.frameLayout, currentFragment);
                        transaction.show(currentFragment);
                    }
                    ((Fragment) MainStepActivity.getFragments(MainStepActivity.this).get(oldIndex)).onPause();
                    transaction.hide((Fragment) MainStepActivity.getFragments(MainStepActivity.this).get(oldIndex));
                    // commitAllowingStateLoss avoids an exception if the switch happens after the
                    // activity state was saved.
                    transaction.commitAllowingStateLoss();
                }

                EventBus.getDefault().post(new TabChangedEvent(currentIndex, oldIndex));
                // The casts here depend on positions 0 and 1 in the fragments list.
                if (currentIndex == 0) {
                    ((StepFragmentNews) MainStepActivity.getFragments(MainStepActivity.this).get(0)).onStepPageVisible();
                }
                if (currentIndex == 1) {
                    ((FragmentZixunVideo) MainStepActivity.getFragments(MainStepActivity.this).get(1)).refreshCurrent();
                }
            }
        });
        // Tab 0 is added directly, since selecting the initial tab does not go through onSelected.
        this.addFirstFragment();
    }

    @Override
    public void onAdShown() {
        // Closes the loading dialog opened after a reward is confirmed, once the ad appears.
        super.onAdShown();
        this.dismissLoadingDialog();
    }

    public final void initFragments() {
        this.fragments = new ArrayList<>();
        fragments.add(new StepFragmentNews());
        fragments.add(new FragmentZixunVideo());
        fragments.add(new TaskFragment());
        fragments.add(new MineFragment());
    }


    /**
     * A null ball is ignored. An existing ball is dismissed and replaced, and the new one is 140
     * by 130 dp, sitting on the right edge with a 5 dp margin.
     */
    public final void showNewsPoint(MTaskBall mBean) {
        if (mBean == null) {
            return;
        }

        try {
            fraTag = "point";

            if (this.pointView != null) {
                dismissNewsPoint();
            }

            Log.d("MainStepActivity", "showPoint2");

            this.pointView = new NewsPointView(this);
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(DensityUtil.dp2px(this, 140.0F), DensityUtil.dp2px(this, 130.0F));
            // 15 is CENTER_VERTICAL and 11 is ALIGN_PARENT_RIGHT in RelativeLayout.
            parms.addRule(15);
            parms.addRule(11);
            parms.rightMargin = DensityUtil.dp2px(this, 5.0F);
            this.pointView.setLayoutParams(parms);
            this.pointView.setListener(new NewsPointView.TaskBallListener() {
                // Tapping the reward shows the reward success overlay.
                public void onRewardClick() {
                    triggerGetRedPacket(MainStepActivity.this);
                }

                // Updated data is stored under the current scene, so a later requestTaskBall
                // reuses it instead of fetching again.
                public void onCountChanged(MTaskBall mBean) {
                    if (getScene(MainStepActivity.this) == 1) {
                        setTaskBall1(MainStepActivity.this, mBean);
                    }

                    if (getScene(MainStepActivity.this) == 2) {
                        setTaskBall2(MainStepActivity.this, mBean);
                    }

                    if (getScene(MainStepActivity.this) == 3) {
                        setTaskBall3(MainStepActivity.this, mBean);
                    }

                }

                public void onTaskBallUpgraded(MTaskBall mBean) {
                    if (getScene(MainStepActivity.this) == 1) {
                        setTaskBall1(MainStepActivity.this, mBean);
                    }

                    if (getScene(MainStepActivity.this) == 2) {
                        setTaskBall2(MainStepActivity.this, mBean);
                    }

                    if (getScene(MainStepActivity.this) == 3) {
                        setTaskBall3(MainStepActivity.this, mBean);
                    }

                }
            });
            // The tips view is added before the ball, so the ball is the later child and is drawn
            // above it.
            this.showTipsView();

            // The ball is added to this activity's root in scene 3 and to
            // AppActivity.getActivity()'s root otherwise.
            if (this.scene == 3) {
                ((RelativeLayout) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0)).addView(this.pointView);
            } else {
                ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).addView(this.pointView);
            }

            // Data is bound only after the view is attached.
            this.pointView.setTaskBallData(this.scene, mBean);
        } catch (Exception e) {
            // Any failure is only printed, so the ball may be left half set up.
            e.printStackTrace();
        }
    }

    /**
     * Fragments must exist before the tabs, because onSelected and addFirstFragment read the list.
     */
    public final void initMainTabs() {
        initFragments();
        initBottomTabs();
    }

    public final boolean isSameDay() {

        Calendar cal = Calendar.getInstance();
        // Field 5 is Calendar.DAY_OF_MONTH, so only the day number is compared; a stored 12
        // matches the 12th of any month.
        return cal.get(5) == PrefsUtils.getOpenDay();

    }

    @Override
    public void onRewardAdClosed() {
        // Routing happens only when doDoubleReward stored ad info before this close.
        super.onRewardAdClosed();

        try {
            if (this.pendingAdInfo != null) {
                // The reward value is sent back as text to whichever page fraTag names.
                String reward = String.valueOf(pendingAdInfo.getRewardValue());
                this.setRewarded(true);
                // "fra_dy" gets no page callback; "fra_0" goes to fragment 0 and "fra_task" to
                // fragment 2.
                if (!this.fraTag.equals("fra_dy")) {
                    if (this.fraTag.equals("fra_0")) {
                        ((StepFragmentNews) this.fragments.get(0)).onVideoRewardBack(reward, this.tagIndex);
                    } else if (this.fraTag.equals("fra_task")) {
                        ((TaskFragment) this.fragments.get(2)).onRewardBack(reward, this.tagIndex);
                    } else if (this.fraTag.equals("point")) {
                        // For the floating ball, the reward and the scene's type code, 10 to 12,
                        // are sent as an upgrade.
                        int typeCode = this.getRewardTypeCode();
                        if (this.pendingAdInfo == null) {
                            this.pointView.sendTaskFloatBallUpgrade("", typeCode);
                        } else {
                            this.pointView.sendTaskFloatBallUpgrade(reward, typeCode);
                        }
                    } else if (this.fraTag.equals("fra_video")) {
                        // The video tab is told through the event bus instead of a direct fragment
                        // call.
                        EventBus.getDefault().post(new VideoFragmentEvent(""));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared so a later close with no new doDoubleReward call routes nothing.
            if (this.pendingAdInfo != null) {
                this.pendingAdInfo = null;
            }

        }

    }

    public void handleRewardDone(int rewardCount) {
        // Marks the reward as granted, then shows an interstitial for the given count.
        setRewarded(true);
        showInterstitial(rewardCount);
    }

    public void startRewardFlow(int tagIndex, String name) {
        // Origin is recorded before the ad starts so onRewardAdClosed can route the reward.
        this.tagIndex = tagIndex;
        this.fraTag = name;
        startRewardVideo(tagIndex);
    }

    public void startAdFlow(int from, String tagIndex) {
        // The int argument from becomes tagIndex and the String argument tagIndex becomes fraTag.
        this.tagIndex = from;
        this.fraTag = tagIndex;
        startRewardAd(this, "", from);
    }

    public void openAdFlow(int type, String tagName, String hint, String url, String appId) {
        // Same recording as startRewardFlow, followed by the task variant that takes hint, url and
        // appId.
        this.tagIndex = type;
        this.fraTag = tagName;
        startTaskRewardAd(this, hint, url, appId, type);
    }


    public final TabItemView createTabView(int icon, String label) {
        TabItemView itemView = new TabItemView(this);
        itemView.setIconAndTitle(icon, label);
        return itemView;
    }

    /**
     * Both the config list and a non-empty city are needed; until then the call does nothing, so
     * it can be called early without harm.
     */
    public final void checkFastAppBlockIfReady() {
        if (this.fastAppConfigs != null && !TextUtils.isEmpty(this.city)) {
            this.applyFastAppConfig(this.fastAppConfigs);
        }
    }

    public final void onGetRedPacketClick() {
        Log.d("MainStepActivity", "onGetRedPClick");
        try {
            // Any failure while building the overlay is only printed.
            showRewardSuccessView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showAdReward(int in) {
        // Scene 3 shows the interstitial on AppActivity.getActivity() with a close callback that
        // also reloads; other scenes use the inherited showInterstitial.
        if (this.scene == 3) {
            InterstitialAdManager.getInstance().show(AppActivity.getActivity(), in, () -> {
                onInterstitialClosed();
            });
        } else {
            showInterstitial(in);
        }

    }

    public final void dismissLoadingDialog() {
        // Nulled after dismissal so a repeated call does nothing.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }

    }

    public final void getBaseConfig() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // onCreate uses this instead of initMainTabs when the runtime flag is off;
        // BaseConfigCallback, built with true, handles the result.
        HttpClient.getInstance().execute(apiService.getBaseConfig(getRequestBody(new BaseBean<>())), new BaseConfigCallback(this, true));
    }

    @Override
    public void doDoubleReward(AdInfo2 adInfo) {
        super.doDoubleReward(adInfo);
        Logger.debug("BaseAdActivity", "doDoubleReward fraTag = " + this.fraTag);
        // Stored for onRewardAdClosed, which reads and clears it.
        this.pendingAdInfo = adInfo;
    }

    public final void requestDailyReport() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // Sends an empty CReportDaily body; DailyReportCallback handles the result.
        HttpClient.getInstance().execute(apiService.reportDaily(getRequestBody(new CReportDaily())), new DailyReportCallback(this));
    }

    public final void selectTab(int index) {
        // onNewIntent passes tabIndex itself, so this 0 to 3 check covers the value chosen there.
        if (this.tabIndex >= 0 && this.tabIndex < 4) {
            this.tabController.setSelect(index);
        }
    }

    public final void addFirstFragment() {
        // Fragment 0 is added without going through the tab listener; if the list is missing,
        // selecting tab 0 is the fallback.
        if (this.fragments != null && this.fragments.get(0) != null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frameLayout, this.fragments.get(0));
            transaction.commitAllowingStateLoss();
        } else {
            this.tabController.setSelect(0);
        }

    }

    /**
     * Going to the background covers the screen in white; coming back removes the cover and, if
     * the stored day no longer matches, opens the loading screen.
     */
    public final void updateBackView(boolean show) {
        Logger.debug("MainStepActivity", "showBackView isBack = " + show);

        // A second show leaves the existing cover in place; only the timestamp is refreshed.
        if (show && this.backView == null) {
            this.backView = new View(this);
            backView.setBackgroundResource(R.color.white);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Sized to the full display in pixels with the RGB_565 pixel format.
            WindowManager.LayoutParams parms = new WindowManager.LayoutParams();
            parms.width = dm.widthPixels;
            parms.height = dm.heightPixels;
            parms.format = PixelFormat.RGB_565;
            backView.setLayoutParams(parms);
            ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).addView(backView);
        }

        if (!show && this.backView != null) {
            ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(this.backView);
            this.backView = null;
        }

        if (show) {
            this.backShownAt = System.currentTimeMillis();
        } else if (!this.isSameDay()) {
            Navigator.openLoading(this);
        }

    }

    public final void showLoadingDialog() {
        Activity activity;
        // The dialog is hosted by the same activity that hosts the overlays for this scene.
        if (this.scene == 3) {
            activity = this;
        } else {
            activity = AppActivity.getActivity();
        }

        this.loadingDialog = new LoadingDialog(activity, R.style.CustomDialog);
        this.loadingDialog.show();
    }

    public final void initCloseViews() {
        // Back press shows the exit layout with a native ad. Cancel hides it again, and confirm
        // exits the app through ActivityStack.
        binding.finishLayout.setVisibility(View.VISIBLE);
        ATNativeAdView adView = binding.adContainer;
        this.showNativeAd(adView, adView.findViewById(R.id.self_render_view));
        this.setBackgroundAd(24);
        binding.closeCancel.setOnClickListener((v) -> {
            this.hideFinishLayout(v); });
        binding.closeSure.setOnClickListener((v) -> {
            ActivityStack.getInstance().exitApp();
        });
    }

    public final void updatePointScene(int scene, String title) {
        // scene is set first so requestTaskBall reads the matching cached ball; an existing ball
        // is only told about the new title.
        this.scene = scene;
        if (this.pointView == null) {
            this.requestTaskBall();
        } else {
            this.pointView.onNewsSwitched(title);
        }

    }

    /**
     * Extras do not follow parameter names: phoneFragmentNum goes to "appName" and date goes to
     * "phoneFragmentNum". The result comes back under request code 10086.
     */
    public void openRewardFullAd(int scene, String coinNum, String phoneNum, String phoneFragmentNum, String date, boolean isRewardVideo) {
        Intent intent = new Intent();
        intent.setClass(this, RewardAdFullActivity.class);
        intent.putExtra("coin", coinNum);
        intent.putExtra("txq", phoneNum);
        intent.putExtra("scene", scene);
        intent.putExtra("appName", phoneFragmentNum);
        intent.putExtra("isRewardVideo", isRewardVideo);
        intent.putExtra("phoneFragmentNum", date);
        this.startActivityForResult(intent, 10086);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onAppBackOrFront(AppForegroundEvent event) {
        // Delivered on the main thread, as the view changes require.
        this.updateBackView(event.isBack());
    }

    @Override
    public void onBackPressed() {
        // No super call, so back never closes the activity directly; it only shows the exit
        // layout.
        this.initCloseViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so events posted during setup reach the subscribers; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        this.binding = ActivityMain2Binding.inflate(this.getLayoutInflater());
        ActivityUtil.init(this);
        // The content view must be set before initMainTabs, which uses binding.pagerBottomTab and
        // R.id.frameLayout.
        this.setContentView(this.binding.getRoot());
        if (AppRuntimeData.getInstance().getLaxinEnabled()) {
            this.initMainTabs();
        } else {
            this.getBaseConfig();
        }

        this.requestVersion();
        this.requestDoubleConfig();
        this.requestDailyReport();
        // Reward video and interstitial managers get this activity; both native managers take only
        // the flag.
        RewardVideoAdManager.getInstance().init(false, this);
        InterstitialAdManager.getInstance().init(false, this);
        NativeAdManager.getInstance().init(false);
        NativeSmallAdManager.getInstance().init(false);
        this.initShortcuts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending location updates in case no fix arrived before destruction.
        EventBus.getDefault().unregister(this);
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Without extras the previous tabIndex is selected again; with extras but no "index" key,
        // getInt returns 0.
        if (intent.getExtras() != null) {
            this.tabIndex = intent.getExtras().getInt("index");
        }

        this.selectTab(this.tabIndex);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1980 is handled, and only the first result is checked; 0 is
        // PERMISSION_GRANTED.
        if (requestCode == 1980) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                startLocation();
            } else {
                Logger.debug("MainStepActivity", "需要位置权限才能获取城市信息");
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so a pending interstitial shows once the user returns here.
        this.checkFinishedOpen();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void isShowPoint(AdStateEvent event) {
        // A show event updates the scene and brings up or refreshes the ball; a hide event removes
        // it.
        if (event.isShow()) {
            this.updatePointScene(event.getType(), event.getTitle());
        } else {
            this.dismissNewsPoint();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void isShowPointScroll(ScrollEvent event) {
        // pointView is null when no ball is shown, so a scroll event arriving then is ignored.
        if (this.pointView != null) {
            this.pointView.checkClickStatus();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void isShowPointView(PointViewShowEvent event) {
        // The video tag wins: the video page is notified and an interstitial shown. Otherwise only
        // a visible ball (0 is VISIBLE) refreshes its count before the after-reward interstitial.
        int adScene = event.getAdScene();
        if (this.fraTag.equals("fra_video")) {
            EventBus.getDefault().post(new VideoRewardDoneEvent());
            this.showInterstitial(adScene);
        } else if (this.pointView != null && this.pointView.getVisibility() == 0) {
            this.pointView.refreshCount(false);
            this.showInterstitialAfterReward(true, adScene);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onVideoRewardClick(VideoRewardClickEvent event) {
        // Forces scene 3 so the overlay attaches to this activity and type code 12 is used.
        this.fraTag = "fra_video";
        this.scene = 3;
        this.showRewardSuccessView();
    }

    public void openAdFlowSimple(int scene, String coinNum, String date, boolean isRewardVideo) {
        // date is passed as phoneNum, so it becomes the "txq" extra; "appName" and
        // "phoneFragmentNum" are empty.
        this.openRewardFullAd(scene, coinNum, date, "", "", isRewardVideo);
    }

    /**
     * A full-screen overlay; the type code is fixed when it is built, but the root for each
     * removal is picked by the scene at that moment.
     */
    public final void showRewardSuccessView() {
        final RewardSuccessView successView = new RewardSuccessView(this);
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        final int typeCode = this.getRewardTypeCode();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels, heightPixels);
        successView.setLayoutParams(layoutParams);
        successView.bindReward(new RewardSuccessView.RewardCallback() {
            // Confirming removes the overlay, requests the reward and opens the loading dialog,
            // which onAdShown closes.
            public void onRewardConfirmed() {
                ((RelativeLayout) ((ViewGroup) (MainStepActivity.this.scene == 3 ? MainStepActivity.this.findViewById(android.R.id.content) : AppActivity.getActivity().findViewById(android.R.id.content))).getChildAt(0)).removeView(successView);
                MainStepActivity.this.requestReward(typeCode);
                MainStepActivity.triggerLoadingDialog(MainStepActivity.this);
            }

            // Closing removes the overlay and shows an interstitial for the same type code.
            public void onRewardClosed() {
                ((RelativeLayout) ((ViewGroup) (MainStepActivity.this.scene == 3 ? MainStepActivity.this.findViewById(android.R.id.content) : AppActivity.getActivity().findViewById(android.R.id.content))).getChildAt(0)).removeView(successView);
                MainStepActivity.triggerShowAdReward(MainStepActivity.this, typeCode);
            }
        }, typeCode);
        ((RelativeLayout) ((ViewGroup) (this.scene == 3 ? this.findViewById(android.R.id.content) : AppActivity.getActivity().findViewById(android.R.id.content))).getChildAt(0)).addView(successView);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void showRewardActivity(ShowRewardEvent event) {
        // Passes the event's txq as phoneNum and appName as phoneFragmentNum, with an empty date
        // and isRewardVideo false.
        this.openRewardFullAd(event.getScene(), event.getCoin(), event.getTxq(), event.getAppName(), "", false);
    }

    public final void initShortcuts() {
        // Runs only while the preference flag is true. The flag is cleared whatever the SDK level,
        // so this work happens at most once per flag set.
        if (PrefsUtils.isShortcutAdded()) {
            // API 25 and above get two dynamic shortcuts, both launching LoadingActivity with the
            // MAIN action.
            if (Build.VERSION.SDK_INT >= 25) {
                ShortcutInfoCompat signShortcut = (new ShortcutInfoCompat.Builder(this, "sign")).setShortLabel("今日打卡签到").setIcon(IconCompat.createWithResource(this, R.mipmap.ic_show_sign)).setIntent(new Intent("android.intent.action.MAIN", (Uri) null, this, LoadingActivity.class)).build();
                ShortcutInfoCompat cashShortcut = (new ShortcutInfoCompat.Builder(this, "tx")).setShortLabel("天天领现金").setIcon(IconCompat.createWithResource(this, R.mipmap.ic_show_tx)).setIntent(new Intent("android.intent.action.MAIN", (Uri) null, this, LoadingActivity.class)).build();
                ArrayList<ShortcutInfoCompat> shortcuts = new ArrayList<>();
                shortcuts.add(signShortcut);
                shortcuts.add(cashShortcut);
                ShortcutManagerCompat.addDynamicShortcuts(this, shortcuts);
            }

            PrefsUtils.setShortcutAdded(false);
        }

    }

    public void checkFinishedOpen() {
        Logger.debug("MainStepActivity", "dialogClickCloseNeedShowCP");
        // Read and clear happen under one lock, so the flag leads to one interstitial with code 30
        // even if checks overlap.
        synchronized (this) {
            if (AppRuntimeData.getInstance().isFinishedOpen()) {
                AppRuntimeData.getInstance().setFinishedOpen(false);
                this.setRewarded(true);
                this.showInterstitial(30);
            }
        }
    }

}
