/*
 * Hosts the app's bottom-tab screen and the reward-ad flows layered over it. On create it loads
 * remote config and builds four tabs over a fragment list, then sets up the ad managers. EventBus
 * events drive a floating task ball (pointView), a one-time tips overlay and reward pop-ups. Each
 * of these is added to a root RelativeLayout: this activity's when tabMode is 3, otherwise the one
 * of AppActivity.getActivity(). fragmentTag and pendingReward decide which fragment receives a
 * result when a reward ad closes. A location fix resolves a city name, which filters per-brand
 * fast-app configs.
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
import com.xq.qyad.ui.news.NewsFragment;
import com.xq.qyad.ui.task.NewsPointView;
import com.xq.qyad.ui.task.TaskFragment;
import com.xq.qyad.ui.v2.dsp.DspBDHomeFragment;
import com.xq.qyad.ui.zixun.FragmentZixunVideo;

import ad.manager.ActivityStack;
import ad.manager.AdInfo2;
import ad.manager.InterstitialAdManager;
import ad.manager.NativeAdManager;
import ad.manager.NativeSmallAdManager;
import ad.manager.RewardVideoAdManager;
import base.core.app.event.AdStateEvent;
import base.core.app.event.AppForegroundEvent;
import base.core.app.event.PointViewShowEvent;
import base.core.app.event.ScrollEvent;
import base.core.app.event.ShowRewardEvent;
import base.core.app.event.TabChangedEvent;
import base.core.app.event.VideoFragmentEvent;
import base.core.app.event.VideoRewardClickEvent;
import base.core.app.event.VideoRewardDoneEvent;
import app.network.ApiService;
import app.network.HttpClient;
import app.ui.ad.NewsTipsView;
import app.ui.ad.RewardSuccessView;
import app.util.AdType;
import app.util.AppConfig;
import app.util.StatsReporter;
import ui.widgets.LoadingDialog;
import app.helper.AppRuntimeData;
import app.helper.DensityUtil;
import app.helper.Logger;
import app.helper.Navigator;
import app.helper.PrefsUtils;
import ui.widgets.TabItemView;
import base.ui.lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseAdActivity {
    private static final String TAG = "MainActivity";

    /**
     * Routing key for ad results. onRewardClosed, onAdFinished and onAdProgress compare it against
     * "fra_dy", "fra_0", "fra_dsp", "fra_task", "point" and "fra_video". showTaskPoint sets it to
     * "point", and dismissPoint resets it to an empty string.
     */
    public String fragmentTag;
    /**
     * Scene stored by startRewardFlow, needShowReward and needShowRewardInfo, then handed back to
     * the fragment in onRewardClosed.
     */
    public int rewardScene;
    /**
     * Ad info stored by doDoubleReward and consumed by onRewardClosed. While it is null,
     * onRewardClosed does nothing beyond the superclass call. The finally block there clears it,
     * so each reward is routed once.
     */
    public AdInfo2 pendingReward;
    public LoadingDialog loadingDialog;
    public ActivityMain2Binding mainBinding;
    /**
     * White full-screen cover added while the app is in the background. It is null whenever no
     * cover is attached.
     */
    public View backView;
    /**
     * Wall-clock milliseconds at which the app last went to the background, written by
     * updateBackView.
     */
    public long backgroundTime;
    public NavigationController bottomTabs;
    public NewsPointView pointView;
    /**
     * Current ball mode: 1, 2 or 3. It picks the cached ball in getTaskBall and the scene in
     * getRewardScene (3→12, 2→11, otherwise 10). It also picks the host layout: 3 means this
     * activity, anything else means AppActivity.getActivity().
     */
    public int tabMode;
    public LocationManager locationManager;
    public LocationListener locationListener;
    public String cityName;
    public ArrayList<MFastAppConfig.MFastAppConfigItem> fastAppConfigs;
    public TabItemView videoTab;
    public NewsTipsView adView;
    /**
     * Indexed by bottom-tab position. Entry 0 is NewsFragment or DspBDHomeFragment depending on
     * AppConfig.homeType; entries 1–3 are video, task and mine. The casts in the tab listener and
     * in onRewardClosed rely on this order.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Per-mode task-ball caches (modes 1, 2 and 3). getTaskBall reads them, and the pointView
     * listener replaces them whenever the ball's count or level changes.
     */
    public MTaskBall tabOneBall;
    public MTaskBall tabTwoBall;
    public MTaskBall tabThreeBall;
    /**
     * Tab index from the last onNewIntent. An intent whose extras lack "index" yields 0, because
     * Bundle.getInt defaults to 0.
     */
    public int targetIndex = 0;
    public long lastBackTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before any request or ad setup, so that @Subscribe handlers are already
        // active. onDestroy unregisters.
        EventBus.getDefault().register(this); // EventBus

        mainBinding = ActivityMain2Binding.inflate(getLayoutInflater());
        ScreenUtil.init(this);


        setContentView(mainBinding.getRoot());


        // If base config is already cached, the tabs are built now. Otherwise only the config
        // request is sent here, and fragments and bottomTabs stay null until setupTabs runs later,
        // for example through callSetupTabs.
        if (AppRuntimeData.getInstance().getBaseConfig() != null) {
            setupTabs();
        } else {
            getBaseConfig();
        }

        requestTaskStatus();

        requestTaskConfig();

        requestDailyReport();

        RewardVideoAdManager.getInstance().initRewardVideo(false, this);

        InterstitialAdManager.getInstance().initInterstitial(false, this);

        NativeAdManager.getInstance().initNativeAd(false);

        NativeSmallAdManager.getInstance().initNativeAd(false);

        setupShortcuts();
    }

    /**
     * Removes the tips overlay from the host layout chosen by tabMode. In the non-3 case nothing
     * is removed when AppActivity.getActivity() is null. The finally block nulls adView even if
     * removal threw, so a second call is a no-op.
     */
    private void removeAdView() {
        if (adView != null) {
            try {
                //获取到布局
                if (tabMode == 3) {
                    RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                    relativeLayout.removeView(adView);
                } else {
                    if (AppActivity.getActivity() != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
                        //移除提示
                        relativeLayout.removeView(adView);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                adView = null;
            }
        }
    }

    /**
     * Close callback for the interstitial shown in showRewardOrDoubleAd. It resets ad state and
     * detaches the manager's callback.
     */
    private void dismissRewardAd() {
        resetAdState();
        InterstitialAdManager.getInstance().removeCallBack();
    }

    /**
     * Hides the exit panel that setupNativeAd shows. The clicked view argument is not used.
     */
    private void hideCloseButton(View view) {
        mainBinding.finishLayout.setVisibility(View.GONE);
    }

    public final void getBaseConfig() {
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().execute(api.getBaseConfig(getRequestBody(new BaseBean<>())), new BaseConfigCallback(MainActivity.this, true));
    }

    public final void requestTaskConfig() {
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().execute(api.getDoubleConfig(getRequestBody(new BaseBean<>())), new DoubleConfigCallback(MainActivity.this, false));
    }

    public final void requestTaskStatus() {
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        // Sends the version-info request and passes the response to VersionCallback.
        HttpClient.getInstance().execute(api.getVersionInfo(getRequestBody(new BaseBean<>())), new VersionCallback(this));
    }

    public final void requestDailyReport() {
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().execute(api.reportDaily(getRequestBody(new CReportDaily())), new DailyReportCallback(this));
    }

    /**
     * The fragments must exist before the tabs are built, because the selection listener and
     * initFirstFragment both index into the list.
     */
    public final void setupTabs() {
        createFragments();
        setupBottomTabs();
    }

    /**
     * Only the first entry depends on homeType (NEWS adds the news feed, VIDEO adds the drama
     * home). The other three are always appended in video, task, mine order, giving four entries
     * for those two home types.
     */
    public final void createFragments() {
        fragments = new ArrayList<>();
        int type = AppConfig.homeType;
        if (type == AdType.NEWS.getType()) {
            fragments.add(new NewsFragment());
        }
        if (type == AdType.VIDEO.getType()) {
            fragments.add(new DspBDHomeFragment());
        }
        fragments.add(new FragmentZixunVideo());
        fragments.add(new TaskFragment());
        fragments.add(new MineFragment());
    }

    public final void setupBottomTabs() {
        PageNavigationView.CustomBuilder builder = mainBinding.pagerBottomTab.custom();

        builder.addItem(createTabItem(R.string.icon_home, "首页"));
        // Kept in a field so the video tab view can be reached after the builder has built the
        // controller.
        videoTab = createTabItem(R.string.icon_video, "视频");
        builder.addItem(videoTab);

        builder.addItem(createTabItem(R.string.icon_task, "赚赚"));
        builder.addItem(createTabItem(R.string.icon_mine, "我的"));

        bottomTabs = builder.build();
        //监听事件
        bottomTabs.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int oldIndex) {
                StatsReporter.Companion.getInstance().report("MainActivity", "BottomTab", "CLICK", index, "TO-" + index, "", "" + oldIndex);

                // Switches tabs without replacing fragments. The target is added on its first
                // visit and only shown afterwards. Because hide/show does not drive lifecycle
                // callbacks, onResume on the target and onPause on the old fragment are called by
                // hand. commitAllowingStateLoss avoids an exception if the state has already been
                // saved.
                Fragment fragmentTo = fragments.get(index);
                if (fragmentTo != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                    if (fragmentTo.isAdded()) {
                        ft.show(fragmentTo);
                        fragmentTo.onResume();
                    } else {
                        ft.add(R.id.frameLayout, fragmentTo);
                        ft.show(fragmentTo);
                    }

                    Fragment fragmentFrom = fragments.get(oldIndex);
                    fragmentFrom.onPause();
                    ft.hide(fragments.get(oldIndex));

                    ft.commitAllowingStateLoss();
                }

                // Broadcast after the transaction is queued, carrying both the new and the old
                // index.
                EventBus.getDefault().post(new TabChangedEvent(index, oldIndex));

                // For a NEWS home, entering tab 0 refreshes the feed and may show the sign-in
                // popup, and entering tab 1 refreshes the video list.
                if (index == 0 && AppConfig.homeType == AdType.NEWS.getType()) {
                    ((NewsFragment) fragments.get(0)).refreshCurrentFragment();
                    ((NewsFragment) fragments.get(0)).trySignPopup();
                }

                if (index == 1 && AppConfig.homeType == AdType.NEWS.getType()) {
                    ((FragmentZixunVideo) fragments.get(1)).refreshCurrent();
                }

                // For a VIDEO home, fragment 0 gets its own resume/pause calls. For example, a
                // switch from 0 to 2 hides fragment 0, calls onPause, then onViewPause; a switch
                // back to 0 calls onViewResume and showSignDialog.
                if (AppConfig.homeType == AdType.VIDEO.getType()) {
                    if (index == 0) {
                        if (AppConfig.homeType == AdType.VIDEO.getType()) {
                            ((DspBDHomeFragment) fragments.get(0)).onViewResume();
                            ((DspBDHomeFragment) fragments.get(0)).showSignDialog();
                        }
                    } else {
                        if (AppConfig.homeType == AdType.VIDEO.getType()) {
                            ((DspBDHomeFragment) fragments.get(0)).onViewPause();
                        }
                    }
                }
            }

            @Override
            public void onRepeat(int index) {
            }
        });

        initFirstFragment();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        dismissLoadingDialog();
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so that later calls do nothing until a new dialog is shown.
            loadingDialog = null;
        }
    }

    public final TabItemView createTabItem(int iconRes, String text) {
        TabItemView tabItemView = new TabItemView(this);
        tabItemView.setIconAndTitle(iconRes, text);
        return tabItemView;
    }

    /**
     * The range check reads the targetIndex field while index is what gets selected. onNewIntent
     * passes targetIndex itself, so on that path both are the same value in 0–3.
     */
    public final void selectTab(int index) {
        if (targetIndex >= 0 && targetIndex < 4) {
            bottomTabs.setSelect(index);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Without extras, the previous targetIndex is kept and that tab is selected again.
        if (intent.getExtras() != null) {
            targetIndex = intent.getExtras().getInt("index");
        }

        selectTab(targetIndex);
    }

    @Override
    public void onAdFinished() {
        // For the "fra_dsp" tag, tells the drama home fragment to reset its point once the ad
        // finishes. Any exception, such as a failed cast, is only logged.
        super.onAdFinished();
        try {
            if (fragmentTag == "fra_dsp") {
                ((DspBDHomeFragment) fragments.get(0)).resetDramaPoint();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAdProgress(int progress) {
        // Forwards ad progress to the drama home fragment when the tag is "fra_dsp". Exceptions
        // are only logged.
        super.onAdProgress(progress);

        try {
            if (fragmentTag == "fra_dsp") {
                ((DspBDHomeFragment) fragments.get(0)).onRewardCancel(progress);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(MainActivity.this);
        // Location updates exist only if startLocationUpdates has run, which needs the permission
        // result below.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBackOrFront(AppForegroundEvent event) {
        // AppForegroundEvent toggles the white background cover and the day-change check.
        updateBackView(event.isBack());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPoint(AdStateEvent event) {
        // A show event stores the event's type as tabMode and shows or renames the ball. A hide
        // event removes it.
        if (event.isShow()) {
            showPointForMode(event.getType(), event.getName());
        } else {
            dismissPoint();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPointScroll(ScrollEvent event) {
        // Re-evaluates the ball's clickable state after a scroll, if a ball is shown.
        if (pointView != null) {
            pointView.checkClickStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPointView(PointViewShowEvent event) {
        int doubleScene = event.getScene();

        // In video mode the reward video plays directly after announcing VideoRewardDoneEvent.
        // Otherwise a double reward is offered only while the ball is visible, after its counter
        // is refreshed.
        if (fragmentTag.equals("fra_video")) {
            EventBus.getDefault().post(new VideoRewardDoneEvent());
            showRewardVideo(doubleScene);
        } else if (pointView != null && pointView.getVisibility() == View.VISIBLE) {
            // 刷新计数器
            pointView.refreshCount(false);
            showDoubleRewardVideo(true, doubleScene);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardClick(VideoRewardClickEvent event) {
        // Both are set before the overlay is built: tabMode 3 makes it attach to this activity and
        // makes getRewardScene return 12, and the tag makes onRewardClosed post
        // VideoFragmentEvent.
        fragmentTag = "fra_video";
        tabMode = 3;
        showRewardOverlay();
    }

    public final void updateBackView(boolean isBack) {
        Logger.d(TAG, "showBackView isBack = " + isBack);
        // Adds the cover only once; a second "back" event while it is present adds nothing.
        if (isBack && backView == null) {
            backView = new View(this);
            backView.setBackgroundResource(R.color.white);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
            params.format = PixelFormat.RGB_565;
            backView.setLayoutParams(params);
            RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            relativeLayout.addView(backView);
        }

        // On return to the foreground the cover is removed and the field cleared, so the next
        // background event can add it again.
        if (!isBack && backView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            relativeLayout.removeView(backView);
            backView = null;
        }

        if (isBack) {
            backgroundTime = System.currentTimeMillis();
        } else {
            // 日期已变化时重新进入启动页
            if (!isDayChanged()) {
                Navigator.openLoading(this);
            }
        }
    }

    /**
     * True when today's day of month equals PrefsUtils.getOpenDay(). Only the day number is
     * compared, so the 14th of any month matches a stored 14.
     */
    public final boolean isDayChanged() {
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.DATE) == PrefsUtils.getOpenDay()) {
            return true;
        }
        return false;
    }


    /**
     * Static accessors and forwarders used by the anonymous listeners and callbacks. Each one only
     * reads, writes or forwards a single member. The setters return the value they store, so a
     * caller can assign the field in the same expression, as the pointView listener does.
     */
    public static ArrayList getFragments(MainActivity mainActivity) {
        return mainActivity.fragments;
    }

    public static void requestCityByLocation(MainActivity mainActivity, double latitude, double longitude) {
        mainActivity.fetchCityFromCoordinates(latitude, longitude);
    }

    public static LocationManager getLocationManager(MainActivity mainActivity) {
        return mainActivity.locationManager;
    }

    public static String setCityName(MainActivity mainActivity, String city) {
        mainActivity.cityName = city;
        return city;
    }

    public static void onCityNameReady(MainActivity mainActivity) {
        mainActivity.tryMatchFastAppConfig();
    }

    public static int getPointMode(MainActivity mainActivity) {
        return mainActivity.tabMode;
    }

    public static MTaskBall setTabOneBall(MainActivity mainActivity, MTaskBall mTaskBall) {
        mainActivity.tabOneBall = mTaskBall;
        return mTaskBall;
    }

    public static MTaskBall setTabTwoBall(MainActivity mainActivity, MTaskBall mTaskBall) {
        mainActivity.tabTwoBall = mTaskBall;
        return mTaskBall;
    }

    public static MTaskBall setTabThreeBall(MainActivity mainActivity, MTaskBall mTaskBall) {
        mainActivity.tabThreeBall = mTaskBall;
        return mTaskBall;
    }

    public static void triggerShowLoading(MainActivity mainActivity) {
        mainActivity.showLoadingDialog();
    }

    public static void triggerRewardAd(MainActivity mainActivity, int scene) {
        mainActivity.showRewardOrDoubleAd(scene);
    }

    public static MTaskBall getTaskBallOf(MainActivity mainActivity) {
        return mainActivity.getTaskBall();
    }

    public static void triggerShowTaskPoint(MainActivity mainActivity, MTaskBall mTaskBall) {
        mainActivity.showTaskPoint(mTaskBall);
    }

    public static void triggerGetRedPacket(MainActivity mainActivity) {
        mainActivity.onGetRedPacketClick();
    }

    public static void callSetupTabs(MainActivity mainActivity) {
        mainActivity.setupTabs();
    }

    public final void fetchCityFromCoordinates(double latitude, double longitude) {
        Log.d(TAG, "GAODEMAP -- getCityFromCoordinates   Latitude: " + latitude + ", Longitude: " + longitude);

        OkHttpClient client = app.network.api.ApiClient.getHttpClient();
        // Locale.US keeps '.' as the decimal separator. Longitude goes first in the location
        // parameter, and %f prints six decimals, so (39.9, 116.4) becomes
        // "location=116.400000,39.900000".
        String url = String.format(Locale.US,
                "%s?location=%f,%f&key=%s",
                "https://restapi.amap.com/v3/geocode/regeo", longitude, latitude,
                "YOUR_AMAP_API_KEY");

        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue runs the callback on an OkHttp worker thread, so cityName is written and
        // tryMatchFastAppConfig runs off the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads and closes the body. Only the failure branch closes the
                    // response explicitly.
                    String responseData = response.body().string();

                    try {
                        JSONObject json = new JSONObject(responseData);
                        // A missing regeocode, addressComponent or city throws JSONException,
                        // which is logged. cityName then keeps its previous value.
                        JSONObject regeocode = json.getJSONObject("regeocode");
                        JSONObject addressComponent = regeocode.getJSONObject("addressComponent");

                        String city = addressComponent.getString("city");
                        Logger.d(TAG, "GAODEMAP -- " + "当前城市：" + city);

                        cityName = city;

                        onCityNameReady(MainActivity.this);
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
     * Runs only after the location permission result with request code 1980 is granted.
     */
    public final void startLocationUpdates() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Logger.d(TAG, "GAODEMAP -- Location   Latitude: " + latitude + ", Longitude: " + longitude);

                requestCityByLocation(MainActivity.this, latitude, longitude);

                // The listener unregisters itself after the first fix, so a single location
                // produces a single city lookup.
                locationManager.removeUpdates(this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Logger.d(TAG, "GAODEMAP -- onStatusChanged");
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
                Logger.d(TAG, "GAODEMAP -- onProviderEnabled provider = " + provider);
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
                Logger.d(TAG, "GAODEMAP -- onProviderDisabled provider = " + provider);
            }
        };


        // Updates start if either fine or coarse permission is held. The network provider is used
        // with zero minimum time and distance, so the first available fix is delivered.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Logger.d(TAG, "GAODEMAP -- stop = " );
        } else {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            Logger.d(TAG, "GAODEMAP -- start = " );
        }
    }

    /**
     * Returns the cached ball for modes 1–3 and null for any other mode. A null result makes
     * showOrRequestTaskBall fetch the ball from the server instead.
     */
    public final MTaskBall getTaskBall() {
        if (tabMode == 1) {
            return tabOneBall;
        }

        if (tabMode == 2) {
            return tabTwoBall;
        }

        if (tabMode == 3) {
            return tabThreeBall;
        }

        return null;
    }

    public final void showPointForMode(int mode, String name) {
        // The mode is stored before the ball is built, because showTaskPoint and getTaskBall both
        // read it.
        tabMode = mode;
        if (pointView == null) {
            showOrRequestTaskBall();
        } else {
            pointView.onNewsSwitched(name);
        }
    }

    // 按当前模式返回奖励场景
    public final int getRewardScene() {
        // Mode 3 gives 12, mode 2 gives 11, and mode 1 or any other value gives 10.
        if (tabMode == 3) {
            return 12;
        } else if (tabMode == 2) {
            return 11;
        } else {
            return 10;
        }
    }

    public void gotoRewardFullActivity(String title, String des, String rp, int rewardTxq, int rewardGold, int rewardScene, boolean isRewardVideo, boolean isCoinTX) {
        Logger.d(TAG, "gotoResoultFullActivity icCoinTX =" + isCoinTX);
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, RewardAdFullActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        intent.putExtra("rp", rp);
        intent.putExtra("scene", rewardScene);
        intent.putExtra("rewardTxq", rewardTxq);
        intent.putExtra("rewardGold", rewardGold);

        intent.putExtra("isCoinTx", isCoinTX);
        intent.putExtra("isRewardVideo", isRewardVideo);

        // Uses request code 10086, the same code as startFullRewardPage.
        startActivityForResult(intent, 10086);
    }

    public void gotoRewardDialogAd(String title, int rewardScene) {
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, RewardDialogAdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("scene", rewardScene);
        // Launched with onlyShow false and request code 10081.
        intent.putExtra("onlyShow", false);

        startActivityForResult(intent, 10081);
    }

    public final void showTaskPoint(MTaskBall data) {
        // The tag is set to "point" so that onRewardClosed upgrades the ball. Any existing ball is
        // dismissed first so only one ball is ever attached.
        if (data == null) return;
        try {
            fragmentTag = "point";
            if (pointView != null) {
                dismissPoint();
            }
            Log.d(TAG, "showPoint2");
            //没有就创建一个
            pointView = new NewsPointView(this);
            // 140×130 dp, vertically centred against the right edge with a 5 dp margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(this, 140), DensityUtil.dp2px(this, 130));
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = DensityUtil.dp2px(this, 5);

            pointView.setLayoutParams(layoutParams);

            pointView.setListener(new NewsPointView.TaskBallListener() {
                @Override
                public void onRewardClick() {
                    triggerGetRedPacket(MainActivity.this);
                }

                @Override
                public void onCountChanged(MTaskBall data) {
                    if (getPointMode(MainActivity.this) == 1) {
                        tabOneBall = setTabOneBall(MainActivity.this, data);
                    }

                    if (getPointMode(MainActivity.this) == 2) {
                        tabTwoBall = setTabTwoBall(MainActivity.this, data);
                    }

                    if (getPointMode(MainActivity.this) == 3) {
                        tabThreeBall = setTabThreeBall(MainActivity.this, data);
                    }
                }

                @Override
                public void onTaskBallUpgraded(MTaskBall data) {
                    if (getPointMode(MainActivity.this) == 1) {
                        tabOneBall = setTabOneBall(MainActivity.this, data);
                    }

                    if (getPointMode(MainActivity.this) == 2) {
                        tabTwoBall = setTabTwoBall(MainActivity.this, data);
                    }

                    if (getPointMode(MainActivity.this) == 3) {
                        tabThreeBall = setTabThreeBall(MainActivity.this, data);
                    }
                }
            });

            // Show Overlay
            showOverlayAd();

            if (tabMode == 3) {
                RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                relativeLayout.addView(pointView);
            } else {
                RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
                relativeLayout.addView(pointView);
            }

            // Data is applied after the view is attached. If the host lookup or attachment fails,
            // the exception is only logged and pointView keeps the new, unattached view.
            pointView.setTaskBallData(tabMode, data);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public final void showOverlayAd() {
        // Shown once per install: the preference flag is checked first and set right after the
        // overlay is attached.
        if (PrefsUtils.isPointviewTips()) return;
        adView = new NewsTipsView(this);
        // -1 is MATCH_PARENT in both directions, so the overlay covers the whole host layout. Its
        // listener removes it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        adView.setListener(() -> {
            removeAdView();
        });
        adView.setLayoutParams(layoutParams);

        RelativeLayout relativeLayout;

        if (tabMode == 3) {
            relativeLayout = (RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        } else {
            relativeLayout = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
        }

        relativeLayout.addView(adView);

        PrefsUtils.setPointviewTips(true);
    }

    public final void dismissPoint() {
        Log.d(TAG, "dismissPoint2");
        if (pointView != null) {
            try {
                //获取到布局
                pointView.release();

                if (tabMode == 3) {
                    RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                    //移除红包
                    relativeLayout.removeView(pointView);
                } else if (AppActivity.getActivity() != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
                    //移除红包
                    relativeLayout.removeView(pointView);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                pointView = null;
            }

            // The tag is cleared only when a ball existed, so calling this with no ball leaves
            // another flow's tag intact.
            fragmentTag = "";
        }
    }

    public final void showRewardOverlay() {
        RewardSuccessView rewardSuccessView = new RewardSuccessView(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The scene is captured once, so both buttons use the scene of the mode at open time even
        // if tabMode changes later.
        int rewardScene = getRewardScene();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

        rewardSuccessView.setLayoutParams(layoutParams);
        //获取到布局
        rewardSuccessView.bindReward(new RewardSuccessView.RewardCallback() {
            @Override
            public void onRewardConfirmed() {
                // Confirming detaches the overlay, requests the reward for the captured scene and
                // opens a loading dialog.
                if (getPointMode(MainActivity.this) == 3) {
                    RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                    relativeLayout.removeView(rewardSuccessView);
                } else {
                    RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
                    relativeLayout.removeView(rewardSuccessView);
                }

                requestReward(rewardScene);
                triggerShowLoading(MainActivity.this);
            }

            @Override
            public void onRewardClosed() {
                // Closing detaches the overlay and plays an ad instead: an interstitial in mode 3,
                // otherwise a reward video.
                if (getPointMode(MainActivity.this) == 3) {
                    RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                    relativeLayout.removeView(rewardSuccessView);
                } else {
                    RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
                    relativeLayout.removeView(rewardSuccessView);

                }

                triggerRewardAd(MainActivity.this, rewardScene);
            }
        }, rewardScene);

        if (tabMode == 3) {
            RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            relativeLayout.addView(rewardSuccessView);
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
            relativeLayout.addView(rewardSuccessView);
        }
    }

    public final void showLoadingDialog() {
        // The dialog is bound to the same host activity the overlays use. An earlier dialog
        // reference is overwritten, not dismissed.
        Activity activity = tabMode == 3 ? this : AppActivity.getActivity();
        loadingDialog = new LoadingDialog(activity, R.style.CustomDialog);
        loadingDialog.show();
    }

    public final void showRewardOrDoubleAd(int scene) {
        // Mode 3 shows an interstitial on AppActivity.getActivity(), and its close callback resets
        // ad state. Every other mode plays a reward video for the scene.
        if (tabMode == 3) {
            InterstitialAdManager.getInstance().showAd(AppActivity.getActivity(), scene, () -> {
                dismissRewardAd();
            });
        } else {
            //打开广告
            showRewardVideo(scene);
        }
    }

    public final void setupNativeAd() {
        // Triggered by the back key. It reveals an exit panel with a native ad (scene 24); cancel
        // hides the panel and confirm exits the app through ActivityStack.
        mainBinding.finishLayout.setVisibility(View.VISIBLE);

        //进行广告的加载
        loadNativeAd(mainBinding.adContainer, mainBinding.adContainer.findViewById(R.id.self_render_view));
        setNativeAdScene(24);

        mainBinding.closeCancel.setOnClickListener(v -> {
            hideCloseButton(v);
        });

        mainBinding.closeSure.setOnClickListener(v -> {
            ActivityStack.getInstance().exitApp();
        });
    }

    public final void applyFastAppConfigs(ArrayList<MFastAppConfig.MFastAppConfigItem> data) {
        // A null or empty list clears the runtime config.
        if (data == null || data.size() == 0 ) {
            AppRuntimeData.getInstance().setFastAppConfig(null);
            return;
        }

        String brand = Build.BRAND;

        // The device brand is lowercased and compared exactly with each item's app_store value.
        // Only the first matching item is considered; if none match, the runtime config is left
        // unchanged.
        brand = brand.toLowerCase();

        Logger.d(TAG, "GAODEMAP -- " + "brand = " + brand);

        boolean canUseTX = true;

        for (int i = 0; i < data.size(); i++) {
            MFastAppConfig.MFastAppConfigItem config = data.get(i);
            if (brand.equals(config.getApp_store())) {
                ArrayList<String> blockCities = config.getBlock_cities();

                // 当前城市在屏蔽列表中则不使用该配置
                if (blockCities != null && blockCities.size() > 0) {
                    for (int j = 0; j < blockCities.size(); j++) {
                        String city = blockCities.get(j);
                        if (cityName.contains(city)) {
                            canUseTX = false;
                            break;
                        }
                    }
                }

                AppRuntimeData runtimeData = AppRuntimeData.getInstance();
                if (canUseTX) {
                    runtimeData.setFastAppConfig(config);
                } else {
                    runtimeData.setFastAppConfig(null);
                }

                break;
            }
        }
    }

    public final void setupShortcuts() {
        // Runs only while the preference flag is true, then clears it, so the shortcuts are added
        // at most once. The flag is cleared even below API 25, where no shortcut is added.
        if (PrefsUtils.isShortcutAdded()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // Dynamic shortcuts need API 25 (N_MR1) or later. Both shortcuts open
                // LoadingActivity with ACTION_MAIN.
                ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(this, "sign")
                        .setShortLabel("今日打卡签到")
                        .setIcon(IconCompat.createWithResource(this, R.mipmap.ic_show_sign))
                        .setIntent(new Intent(Intent.ACTION_MAIN, null, this, LoadingActivity.class))
                        .build();

                ShortcutInfoCompat shortcutInfo2 = new ShortcutInfoCompat.Builder(this, "tx")
                        .setShortLabel("天天领现金")
                        .setIcon(IconCompat.createWithResource(this, R.mipmap.ic_show_tx))
                        .setIntent(new Intent(Intent.ACTION_MAIN, null, this, LoadingActivity.class))
                        .build();

                ArrayList<ShortcutInfoCompat> shortcuts = new ArrayList<>();
                shortcuts.add(shortcutInfo);
                shortcuts.add(shortcutInfo2);

                ShortcutManagerCompat.addDynamicShortcuts(this, shortcuts);
            }

            PrefsUtils.setShortcutAdded(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1980 is handled, and only the first grant result is checked.
        if (requestCode == 1980) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates();
            } else {
                Logger.d(TAG, "需要位置权限才能获取城市信息");
            }
        }
    }

    public final void tryMatchFastAppConfig() {
        // Matching needs both the config list and the city. If either is missing it returns
        // quietly and waits for a later call, such as the one made when the city arrives.
        if (fastAppConfigs == null || TextUtils.isEmpty(cityName)) {
            return;
        }

        applyFastAppConfigs(fastAppConfigs);
    }

    /**
     * 显示红包
     */
    public final void showOrRequestTaskBall() {
        // A cached ball for the current mode is shown without a request. Otherwise the ball is
        // fetched for tabMode with an empty second field, and TaskBallCallback handles the
        // response.
        if (getTaskBall() != null) {
            showTaskPoint(getTaskBall());
        } else {
            ApiService api = HttpClient.getInstance().create(ApiService.class);
            HttpClient.getInstance().execute(api.getTaskBall(getRequestBody(new CTaskBall(tabMode, ""))), new TaskBallCallback(this));
        }
    }

    public final void onGetRedPacketClick() {
        // The ball's reward click opens the reward overlay. Exceptions from building it are only
        // logged.
        Log.d(TAG, "onGetRedPClick");
        try {
            showRewardOverlay();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRewardClosed() {
        super.onRewardClosed();

        try {
            // Without a stored reward from doDoubleReward there is nothing to route.
            if (pendingReward == null) {
                return;
            }

            String id = String.valueOf(pendingReward.getId());
            // Ad state is set before routing. The tag then picks the receiver: "fra_0" goes to
            // NewsFragment at index 0, "fra_dsp" to DspBDHomeFragment at 0, "fra_task" to
            // TaskFragment at 2, "fra_video" is signalled through EventBus, and "fra_dy" gets no
            // update.
            setAdShowing(true);
            if (fragmentTag.equals("fra_dy")) {
                // 抖音不需要更新
            } else if (fragmentTag.equals("fra_0")) {
                ((NewsFragment) fragments.get(0)).onVideoRewardResult(id, rewardScene);
            } else if (fragmentTag.equals("fra_dsp")) {
                ((DspBDHomeFragment) fragments.get(0)).onRewardBack(id, rewardScene);
            } else if (fragmentTag.equals("fra_task")) {
                ((TaskFragment) fragments.get(2)).onRewardBack(id, rewardScene);
            } else if (fragmentTag.equals("point")) {
                // This local shadows the field: the ball is upgraded with the scene derived from
                // tabMode, not the scene stored by startRewardFlow.
                int rewardScene = getRewardScene();
                if (pendingReward == null) {
                    pointView.sendTaskFloatBallUpgrade("", rewardScene);
                } else {
                    pointView.sendTaskFloatBallUpgrade(id, rewardScene);
                }
            } else if (fragmentTag.equals("fra_video")) {
                EventBus.getDefault().post(new VideoFragmentEvent(""));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Cleared whether routing succeeded or threw, so one ad close delivers at most one
            // reward.
            if (pendingReward != null) {
                pendingReward = null;
            }
        }
    }

    public void resumeAfterAd(int rewardScene) {
        // Marks an ad as showing, then plays the reward video for the given scene.
        setAdShowing(true);
        showRewardVideo(rewardScene);
    }

    public void startRewardFlow(int scene, String fraTag) {
        // The scene and tag are stored before loading, so that the later close callback can route
        // the result.
        rewardScene = scene;
        fragmentTag = fraTag;
        loadRewardVideo(rewardScene);
    }

    public void needShowReward(int scene, String fraTag) {
        Logger.d("XXXXXXXXAAAA", "needShowRewrad scene = " + scene);
        rewardScene = scene;
        fragmentTag = fraTag;
        // Shows the reward dialog with an empty title after storing the scene and tag.
        showRewardDialog(this, "", scene);
    }

    public void needShowRewardInfo(int scene, String fraTag, String title, String des, String rp) {
        rewardScene = scene;
        fragmentTag = fraTag;
        // Same as needShowReward, but with a title, description and rp text passed to the info
        // dialog.
        showRewardInfoDialog(this, title, des, rp, scene);
    }

    @Override
    public void doDoubleReward(AdInfo2 advertInfo) {
        super.doDoubleReward(advertInfo);
        Logger.d("BaseAdActivity", "doDoubleReward fraTag = " + fragmentTag);

        Logger.d("XXXXXXXXAAAA", "doDoubleReward scene = " + rewardScene);

        // Only stores the ad info. The reward itself is delivered when onRewardClosed runs.
        pendingReward = advertInfo;
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so the back key never finishes the activity directly; it
        // only shows the exit panel.
        setupNativeAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume checks for a pending show-after-open reward video.
        handleDialogClose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRewardActivity(ShowRewardEvent event) {
        // Opens the full reward page from an event with no phone-fragment number, and not as a
        // reward video.
        startFullRewardPage(event.getScene(), event.getCoin(), event.getTxq(), event.getAppName(), "", false);
    }

    public void startFullRewardPage(int scene, String coin, String txq, String appName, String phoneFragmentNum, boolean isRewardVideo) {

        Intent intent = new Intent();
        intent.setClass(MainActivity.this, RewardAdFullActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("txq", txq);
        intent.putExtra("scene", scene);
        intent.putExtra("appName", appName);
        intent.putExtra("isRewardVideo", isRewardVideo);

        intent.putExtra("phoneFragmentNum", phoneFragmentNum);
        // Shares request code 10086 with gotoRewardFullActivity.
        startActivityForResult(intent, 10086);
    }

    public void showRewardPage(int scene, String coin, String txq, boolean isRewardVideo) {
        // Convenience form with an empty app name and phone-fragment number.
        startFullRewardPage(scene, coin, txq, "", "", isRewardVideo);
    }

    public final void initFirstFragment() {
        // If the list is missing, or its first entry is null, tab 0 is selected instead.
        if (fragments == null || fragments.get(0) == null) {
            bottomTabs.setSelect(0);
            return;
        }

        // The first fragment is added directly rather than through the tab listener, so no stats
        // report or TabChangedEvent is sent for the first display.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frameLayout, fragments.get(0));
        ft.commitAllowingStateLoss();
    }

    public void handleDialogClose() {
        Logger.d(TAG, "dialogClickCloseNeedShowCP");
        // The flag is checked and cleared while holding the lock, so only one caller plays the
        // scene-10 reward video for each time the flag is set.
        synchronized (this) {
            if (AppRuntimeData.getInstance().isFinishedOpen()) {
                AppRuntimeData.getInstance().setFinishedOpen(false);
                setAdShowing(true);
                showRewardVideo(10);
            }
        }
    }
}
