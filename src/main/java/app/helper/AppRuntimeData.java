/*
 * Holds the app's shared runtime state in one lazily created singleton: balances, video and
 * doubling counters, task progress and configuration objects. The base, double and login
 * configurations are kept in memory and also stored as JSON in shared preferences through
 * JsonUtils and PrefsUtils. Getters such as getBaseConfig, canDouble, hasVideoLeft and
 * isInsertScreen call loadBaseConfig first, so a fresh process restores the cached config before
 * it reads any value derived from it. applyBaseConfig copies the config's values into plain
 * fields, which setters and counters then change in memory. init must run before any preference
 * access, because PrefsUtils reads the static context stored there.
 */
package app.helper;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.config.MDoubleConfig;
import com.xq.qyad.bean.fastapp.MFastAppConfig;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.task.CTaskLocalData;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.bean.tx.MTXDataCash;
import com.xq.qyad.bean.tx.MTXTips;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

 public class AppRuntimeData {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile AppRuntimeData instance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check, made while
     * holding the class lock, stops two threads that both saw null from each building an instance.
     */
    public static AppRuntimeData getInstance() {
        if (null == instance) {
            synchronized (AppRuntimeData.class) {
                if (null == instance) {
                    instance = new AppRuntimeData();
                }
            }
        }
        return instance;
    }

    /**
     * Static and set only by init. PrefsUtils reaches it through getContext; putPref does nothing
     * and getPref returns null while it is null.
     */
    public  static Context appContext;

    /**
     * setTaskList resets this to null before it scans a new list, then sets it through
     * setLaxinTask when a task matches.
     */
    public MTaskItem laxinTask;

    public MTXDataCash txDataCash;

    /**
     * Default used until applyBaseConfig replaces it with tixian_video_type.
     */
    public int tixianVideoType = 4;

    public  MFastAppConfig.MFastAppConfigItem fastAppConfig;

    public boolean pendingFlag = false;

    /**
     * Before any config is applied, the defaults make canDouble compute 0 < 1, so one doubling is
     * allowed.
     */
    public  int  doubleLimitNum = 1;

    public  int maxTimes = 99;

    //已经加倍的次数
    public  int todayDoubleNum;

    //加倍获取的配置
    public MDoubleConfig doubleConfig;

    public MFastAppConfig.MFastAppConfigItem getFastAppConfig() {
        return fastAppConfig;
    }

    public void setFastAppConfig(MFastAppConfig.MFastAppConfigItem fastAppConfig) {
        this.fastAppConfig = fastAppConfig;
    }

    public void setBlockedAd(boolean blockedAd) {
        this.blockedAd = blockedAd;
    }

    public boolean finishedOpen = false;

    public boolean isFinishedOpen() {
        return finishedOpen;
    }

    public void setFinishedOpen(boolean finishedOpen) {
        this.finishedOpen = finishedOpen;
    }

    public boolean blockedAd = false;


    public boolean taskRunning = false;

    public boolean isTaskRunning() {
        return taskRunning;
    }

    public void setTaskRunning(boolean taskRunning) {
        this.taskRunning = taskRunning;
    }

    public boolean isBlockedAd() {
        return blockedAd;
    }

    /**
     * Local copies of the task list, built by setTaskList; onTaskAdded raises their vtimes counts
     * in place.
     */
    public ArrayList<CTaskLocalData> taskList;

    //今日看视频的数量
    public int todayVideoCount;

    public int adDelay = 300;

    public String tipAmount = "100";
    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;

    }
    public String getTipAmount() {
        return tipAmount;
    }

    public boolean laxinNeedShow = false;

    /**
     * Both conditions must hold. For example, the flag is true and five decrementLaxinTimes calls
     * have taken the default 5 down to 0: the method returns false.
     */
    public boolean needShowLaxin() {
        Logger.log("LAXIN LOG","是否需要展示拉新 -》isNeedShowLX = " + laxinNeedShow + " , and getLaxinRateTime = " + getLaxinTimes() );
        return laxinNeedShow && getLaxinTimes() > 0;
    }

    public void setLaxinNeedShow(boolean laxinNeedShow) {
        Logger.log("LAXIN LOG","完成拉新，设置需要展示翻倍 -》 " + laxinNeedShow);
        this.laxinNeedShow = laxinNeedShow;
    }

    /**
     * Remaining laxin showings. setLaxinTask resets this to 5, or to times minus vtimes for a task
     * with is_draw 1. decrementLaxinTimes has no lower bound, and needShowLaxin only checks > 0.
     */
    public int laxinTimes = 5;

    public int getLaxinTimes() {
        return laxinTimes;
    }

    public void setLaxinTimes(int laxinTimes) {
        Logger.log("LAXIN LOG","完成拉新，设置需要展示拉新次数 -》 " + laxinTimes);

        this.laxinTimes = laxinTimes;
    }

    public void decrementLaxinTimes() {
        this.laxinTimes = laxinTimes - 1;
        Logger.log("LAXIN LOG","完成拉新倍数展示，拉新次数 -》 " + laxinTimes);
    }

    public Boolean laxinEnabled = false;

    public void setIsBlack(Boolean isBlack) {
        this.isBlack = isBlack;
    }

    /**
     * Reloads the cached base config first, so after a restart the stored is_black value is
     * returned instead of the false default.
     */
    public Boolean getIsBlack() {
        loadBaseConfig();
        return isBlack;
    }

    public Boolean tipsEnabled = false;

    //用户是否被拉黑
    public Boolean isBlack = false;

    public void setCashMoney(Long cashMoney) {
        this.cashMoney = cashMoney;
    }

    public Long getCashMoney() {
        return cashMoney;
    }

    public Long cashMoney =0L;

    //今天可以看的视频总数
    public int videoLimit = 50;
    public int vidCount;

    public int getVidCount() {
        return vidCount;
    }

    public int getTixianVideoType() {
        loadBaseConfig();
        return tixianVideoType;
    }

    public void setTixianVideoType(int tixianVideoType) {
        this.tixianVideoType = tixianVideoType;
    }

    public void setVidCount(int vidCount) {
        this.vidCount = vidCount;
    }

    public ArrayList<MTXTips.MTXTipBean> txTipList;

    /**
     * Reads the stored tips JSON only when the list is null or empty, so an empty list causes a
     * preference read on every call. A missing cache yields a new empty list, not null. A list of
     * two or more items is shuffled in place on each call, so holders of the returned reference
     * see its order change.
     */
    public ArrayList<MTXTips.MTXTipBean> getTxTipList() {
        if(txTipList == null || txTipList.isEmpty()) {
            String jsonString = PrefsUtils.getTxTipsData();
            if (!TextUtils.isEmpty(jsonString)) {
                MTXTips bean = JsonUtils.fromJson2(jsonString, MTXTips.class);
                txTipList =  bean.getList();
            }
        }
        if(txTipList == null) {
            txTipList = new ArrayList<>();
            return txTipList;
        } else {
            if(txTipList.size() < 2) {
                return txTipList;
            } else {
                Collections.shuffle(txTipList);
            }
        }

        return txTipList;
    }

    /**
     * Default until applyBaseConfig sets it from insert_screen == 1.
     */
    public boolean insertScreen = true;


    /**
     * addCoinBalance raises this and totalMoney by the same amount.
     */
    public Long coinBalance =0L;

    /**
     * getTotalMoneyYuan divides this by 10000 and truncates to two decimals.
     */
    public Long totalMoney =0L;
    public Long txMoney = 0L;
    public String userId;

    public String sceneId = "0";

    public MLogin loginInfo;

    public MBaseConfig baseConfig;

    public MBaseConfig.BdConfig baiduConfig;

    public String customerServiceWx;

    /**
     * Epoch milliseconds written by recordLaunchTime. 0 means never recorded, which isLaunchRecent
     * treats as not recent.
     */
    public long launchTime;

    public AppRuntimeData() {

    }

    /**
     * Must run before any PrefsUtils call, because every preference helper takes its context from
     * the value stored here.
     */
    public void init(@NonNull Application app) {
        AppRuntimeData.appContext = app.getApplicationContext();
    }

    public Context getContext() {
        return appContext;
    }

    public String getAppId() {
        return "YOUR_APP_ID";
    }

    public MBaseConfig getBaseConfig() {
        loadBaseConfig();
        return baseConfig;
    }

    /**
     * The field must be set before it is serialized and before applyBaseConfig, which reads
     * baseConfig to refresh the derived fields.
     */
    public void setBaseConfig(MBaseConfig config) {
        this.baseConfig = config;
        PrefsUtils.setBaseConfig(JsonUtils.toJson2(baseConfig));
        applyBaseConfig();
    }

    /**
     * Stored as JSON so getDoubleConfig can restore it after a restart; no derived fields are
     * recomputed.
     */
    public void setDoubleConfig(MDoubleConfig config) {
        this.doubleConfig = config;
        PrefsUtils.setDoubleConfig(JsonUtils.toJson2(doubleConfig));
    }

    /**
     * Does nothing once baseConfig is set, so this class never rereads the stored copy. When the
     * stored JSON is empty, baseConfig stays null and the derived fields keep their defaults.
     */
    public final void loadBaseConfig() {
        if (baseConfig == null) {
            String cachedData = PrefsUtils.getBaseConfig();
            if (!TextUtils.isEmpty(cachedData)) {
                MBaseConfig baseConfig = JsonUtils.fromJson2(cachedData, MBaseConfig.class);

                this.baseConfig = baseConfig;
                applyBaseConfig();
            }


        }
    }

    /**
     * Requires baseConfig to be non-null. Int flags become true only for the value 1, so an
     * is_black of 2 and an insert_screen of 0 both give false.
     */
    public final void applyBaseConfig() {
        setIsBlack(baseConfig.getIs_black()==1);

        setVideoLimit(baseConfig.getToday_all_video());
        //设置今日已观看视频总数量
        setTodayVideoCount(baseConfig.getToday_video());

        setCustomerServiceWx(baseConfig.getWxkf());

        setInsertScreen(baseConfig.getInsert_screen() == 1);

        setTixianVideoType(baseConfig.getTixian_video_type());

        setDoubleLimitNum(baseConfig.getDouble_limit_num());

        setTodayDoubleNum(baseConfig.getToday_double_num());

        setBaiduConfig(baseConfig.getBaidu_ad());
    }

    /**
     * Works like loadBaseConfig but returns the result. When the stored JSON parses to null, the
     * method returns null and leaves the field unset, so the next call reads preferences again.
     */
    public MDoubleConfig getDoubleConfig() {
        if (doubleConfig == null) {
            String cachedData = PrefsUtils.getDoubleConfig();

            if (!TextUtils.isEmpty(cachedData)) {
                MDoubleConfig baseConfig = JsonUtils.fromJson2(cachedData, MDoubleConfig.class);
                if (baseConfig == null) {
                    return null;
                }

                this.doubleConfig = baseConfig;
            }


        }
        return doubleConfig;
    }

    public void setBaiduConfig(MBaseConfig.BdConfig baiduConfig) {
        this.baiduConfig = baiduConfig;
    }


    public String getAdAppId() {
        return "YOUR_APP_ID";
    }

    public void setDoubleLimitNum(int doubleLimitNum) {
        this.doubleLimitNum = doubleLimitNum;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    /**
     * Updates the counter, writes it into the cached base config and stores the JSON again, so a
     * restart restores the new count through loadBaseConfig. Requires baseConfig to be loaded.
     */
    public void incrementTodayDouble() {
        todayDoubleNum = todayDoubleNum + 1;
        baseConfig.setToday_double_num(todayDoubleNum);
        PrefsUtils.setBaseConfig(JsonUtils.toJson2(baseConfig));
    }

    public void setTodayDoubleNum(int todayDoubleNum) {
        this.todayDoubleNum = todayDoubleNum;
    }

    /**
     * Example: with doubleLimitNum 3 and todayDoubleNum 2 this returns true; after one
     * incrementTodayDouble the check is 3 < 3, which is false.
     */
    public boolean canDouble() {
        loadBaseConfig();
        //表示翻倍今日翻倍次数在限制之内
        return todayDoubleNum < doubleLimitNum ;
    }

    /**
     * Example: with the default limit of 50, the call that follows the incrementTodayVideo
     * bringing the count to 50 gets 50 < 50, which is false.
     */
    public boolean hasVideoLeft() {
        loadBaseConfig();
        //今日视频观看次数在限制之内
        return todayVideoCount < videoLimit ;
    }

    public void recordLaunchTime() {
        launchTime = System.currentTimeMillis();
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getPlatformId() {
        return "YOUR_APP_ID";
    }

    /**
     * True for under 50,000 ms after recordLaunchTime. A launch at t checked at t + 49,999 gives
     * true, and at t + 50,000 gives false.
     */
    public boolean isLaunchRecent() {
        return launchTime > 0 && System.currentTimeMillis() - launchTime < 50 * 1000;
    }

    /**
     * Refills the existing list object when there is one, so references held elsewhere see the new
     * contents. Each item with scene 8, is_draw 1 and task_status 1 or 2 goes through
     * setLaxinTask. If several items match, the last one wins, and laxinTimes comes from it.
     */
    public void setTaskList(ArrayList<MTaskItem> mTaskList) {
        Log.e("QYRuntimeData","setTaskList");
        laxinTask = null;
        if(taskList != null) {
            taskList.clear();
        } else {
            taskList = new ArrayList<CTaskLocalData>();
        }

        for (int i=0;i<mTaskList.size();i++){
            CTaskLocalData bean = new CTaskLocalData();

            bean.setScene(mTaskList.get(i).getScene());

            bean.setTimes(mTaskList.get(i).getTimes());

            bean.setVtimes(mTaskList.get(i).getVtimes());

            bean.setItemid(mTaskList.get(i).getItemid());
            taskList.add(bean);
            if(mTaskList.get(i).getScene() == 8) {
                if(mTaskList.get(i).getIs_draw() == 1 ) {
                    if(mTaskList.get(i).getTask_status() == 1 || mTaskList.get(i).getTask_status() == 2) {
                        setLaxinTask(mTaskList.get(i));
                    }
                }
            }
        }
    }


    /**
     * Adds one to vtimes of every local task with that scene, not just the first. An unknown scene
     * or an empty list changes nothing.
     */
    public void onTaskAdded(int scene) {
        Log.e("QYRuntimeData","onTaskAdded ：scene = " + scene);
        if (taskList == null || taskList.size() == 0) {
            return;
        }
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).getScene() == scene) {
                taskList.get(i).setVtimes(taskList.get(i).getVtimes() + 1);
            }
        }
    }


    /**
     * Truncates toward zero rather than rounding: dividing by 1 at the scale with ROUND_DOWN turns
     * 1.239 into 1.23 and -1.239 into -1.23 at scale 2. Going through Double.toString uses the
     * double's printed decimal form, not its exact binary value. Null counts as 0; a negative
     * scale throws.
     */
    public double roundDouble(Double d, int newScale) {
        BigDecimal bigDecimal;
        BigDecimal b;
        if (newScale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            if (d == null) {
                bigDecimal = new BigDecimal("0.0");
            } else {
                bigDecimal = new BigDecimal(Double.toString(d));
            }
            b = new BigDecimal("1");
            return bigDecimal.divide(b, newScale, BigDecimal.ROUND_DOWN).doubleValue();
        }
    }

    /**
     * Example: totalMoney 12345 gives 1.2345, which truncates to 1.23 and returns "1.23". 10000
     * gives "1.0", since String.valueOf of a double keeps one decimal digit.
     */
    public String getTotalMoneyYuan() {
        return String.valueOf(roundDouble(totalMoney / 10000.0, 2));
    }

    /**
     * Resets laxinTimes to 5 first. Only a non-null task with is_draw 1 replaces that with times
     * minus vtimes; for example, times 8 and vtimes 3 give 5.
     */
    public void setLaxinTask(MTaskItem task) {
        laxinTask = task;
        laxinTimes = 5;
        if(laxinTask != null) {
            Logger.log("LAXIN LOG","设置新的拉新 -》 没有下一个了？ = " + (task == null));
        } else {
            Logger.log("LAXIN LOG","设置新的拉新 -》 没有下一个了？ = " + (task == null));
        }
        Logger.log("QYRuntimeData","setLaxinTask");
        if(task == null) {
            return;
        }
        if(task.getIs_draw() != 1) {
            return;
        }
        setLaxinTimes(task.getTimes() - task.getVtimes());
    }

    public MTaskItem getLaxinTask() {
        return laxinTask;
    }

    public Boolean getLaxinEnabled() {
        return laxinEnabled;
    }

    public void setLaxinEnabled(Boolean laxinEnabled) {
        this.laxinEnabled = laxinEnabled;
    }


    /**
     * Stored as JSON so getLoginInfo can restore it after the process restarts.
     */
    public void setLoginInfo(MLogin loginInfo) {
        this.loginInfo = loginInfo;
        PrefsUtils.setLoginData(JsonUtils.toJson2(loginInfo));
    }

    /**
     * Returns the cached login or restores and caches the stored one; returns null when nothing is
     * stored.
     */
    public MLogin getLoginInfo() {
        if(loginInfo != null) {
            return loginInfo;
        } else {
            String jsonString = PrefsUtils.getLoginData();

            if (!TextUtils.isEmpty(jsonString)) {
                MLogin loginInfo = JsonUtils.fromJson2(jsonString, MLogin.class);
                this.loginInfo = loginInfo;
                return loginInfo;
            } else {
                return null;
            }
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCustomerServiceWx(String customerServiceWx) {
        this.customerServiceWx = customerServiceWx;
    }

    public Boolean isTipsEnabled() {
        return tipsEnabled;
    }

    public void setTipsEnabled(Boolean tipsEnabled) {
        this.tipsEnabled = tipsEnabled;
    }

    public void setAdDelay(int adDelay) {
        this.adDelay = adDelay;
    }

    public int getAdDelay() {
        return adDelay;
    }

    /**
     * Reloads the base config first, because only applyBaseConfig fills this value.
     */
    public String getCustomerServiceWx() {
        loadBaseConfig();
        return customerServiceWx;
    }

    public boolean isEnabled() {
        return  true;
    }

    /**
     * Non-numeric or null text is caught and printed, leaving the previous balance unchanged.
     */
    public void setCoinBalance(String coin) {
        try {
            this.coinBalance = Long.parseLong(coin);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setVideoLimit(int videoLimit) {
        this.videoLimit = videoLimit;
    }

    /**
     * Same parse rule as setCoinBalance: on failure, the old total stays.
     */
    public void setTotalMoney(String money) {
        try {
            this.totalMoney = Long.parseLong(money);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTxMoney(Long txMoney) {
        this.txMoney = txMoney;
    }

    /**
     * Long overflow wraps silently; the catch only sees runtime errors such as unboxing a null
     * txMoney.
     */
    public void addTxMoney(long txMoney) {
        try {
            this.txMoney = this.txMoney + txMoney;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the same amount to both balances, coinBalance first, so a failure on totalMoney leaves
     * coinBalance already raised.
     */
    public void addCoinBalance(long coins) {
        try {
            this.coinBalance = this.coinBalance + coins;
            this.totalMoney = this.totalMoney + coins;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void addCashMoney(long coins) {
        try {
            this.cashMoney = this.cashMoney + coins;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nothing registers with this store; screens read the balances again when they resume.
     */
    public void notifyDataChanged() {
    }

    public Long getTotalMoney() {
        return totalMoney;
    }

    public Long getCoinBalance() {
        return coinBalance;
    }

    public MTXDataCash getTxDataCash() {
        return txDataCash;
    }

    public void setTxDataCash(MTXDataCash txDataCash) {
        this.txDataCash = txDataCash;
    }

    public Long getTxMoney() {
        return txMoney;
    }

    //初始化设置今日观看视频总数量
    public void setTodayVideoCount(int todayVideoCount) {
        this.todayVideoCount = todayVideoCount;

    }
    //今日观看视频总数量加一

    public void incrementTodayVideo() {
        todayVideoCount ++;
    }

    public boolean isLaxinShowing() {
        return laxinShowing;
    }

    public void setLaxinShowing(boolean flag) {
        this.laxinShowing = flag;
    }

    public boolean laxinShowing = false;

    public void setPendingFlag(boolean flag) {
        this.pendingFlag = flag;
    }

    /**
     * Reloads the base config first, so after a restart the stored insert_screen value is used
     * instead of the true default.
     */
    public boolean isInsertScreen() {
        loadBaseConfig();
        return insertScreen;
    }

    public void setInsertScreen(boolean insertScreen) {
        this.insertScreen = insertScreen;
    }
}
