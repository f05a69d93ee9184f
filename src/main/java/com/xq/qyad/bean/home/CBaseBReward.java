/*
 * Holds every field of CBaseBEcpm plus seven more: ad_id, ad_platform, ad_trans_id, ad_type,
 * reward_video_retry_time, scene and view_id. Each is a plain mutable property with one getter and
 * one setter that store or return it unchanged. The fields are declared directly rather than
 * inherited, so a change to the shared set in CBaseB or CBaseBEcpm must be repeated here by hand.
 * An unset int reads 0 and an unset String reads null, except baoming at 0, channel at "jsdr" and
 * local at true. No call order is required, and no value is validated.
 */
package com.xq.qyad.bean.home;

public class CBaseBReward {

    /**
     * ad_id and view_id are Strings, while ad_platform, ad_type and scene are ints. An object with
     * none of them set therefore reports null, 0, 0, 0 and null for them.
     */
    private String ad_id;
    private int ad_platform;
    /**
     * This ad_trans_id is separate from the one in BeanAdCustomData. Nothing in either class
     * copies one into the other.
     */
    private String ad_trans_id;
    private int ad_type;
    private String ai;
    private String brand;
    private String ecpm;
    private String from;
    private String i;
    private int isCharging;
    private int isEmulator;
    private int isRootPhone;
    private int isSimUsed;
    private int isUsbMode;
    private int isVpnUsed;
    private int isWifi;
    private int isXposedExist;
    private String model;
    private String modeldefault;
    private String net;
    private String oaid;
    /**
     * ecpm and original_ecpm behave as in CBaseBEcpm: two independent Strings with no link between
     * them.
     */
    private String original_ecpm;
    private int osversion;
    private String packageName;
    private String reqId;
    /**
     * reward_video_retry_time is a plain int with no bound. The class neither counts retries nor
     * stops at a limit; it only stores what its setter receives, and it reads 0 until then.
     */
    private int reward_video_retry_time;
    private int scene;
    private int sdk_int;
    private String sdk_release;
    private String sim;
    private String stamptime;
    private String uid;
    private String version;
    private String view_id;

    /**
     * These three are the only fields with initial values here, identical to those in CBaseB and
     * CBaseBEcpm.
     */
    private int baoming = 0;
    private String channel = "jsdr";
    private boolean local = true;

    public String getAd_id() {
        return ad_id;
    }

    public int getAd_platform() {
        return ad_platform;
    }

    public String getAd_trans_id() {
        return ad_trans_id;
    }

    /**
     * Returns the stored int, which is 0 when setAd_type was never called. That 0 cannot be told
     * apart from an explicit 0.
     */
    public int getAd_type() {
        return ad_type;
    }

    public String getAi() {
        return ai;
    }

    public int getBaoming() {
        return baoming;
    }

    public String getBrand() {
        return brand;
    }

    public String getChannel() {
        return channel;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getFrom() {
        return from;
    }

    public String getI() {
        return i;
    }

    public int getIsCharging() {
        return isCharging;
    }

    public int getIsEmulator() {
        return isEmulator;
    }

    public int getIsRootPhone() {
        return isRootPhone;
    }

    public int getIsSimUsed() {
        return isSimUsed;
    }

    public int getIsUsbMode() {
        return isUsbMode;
    }

    public int getIsVpnUsed() {
        return isVpnUsed;
    }

    public int getIsWifi() {
        return isWifi;
    }

    public int getIsXposedExist() {
        return isXposedExist;
    }

    /**
     * The boolean getter keeps the get prefix, like CBaseB and CBaseBEcpm, instead of is.
     */
    public boolean getLocal() {
        return local;
    }

    public String getModel() {
        return model;
    }

    public String getModeldefault() {
        return modeldefault;
    }

    public String getNet() {
        return net;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOriginal_ecpm() {
        return original_ecpm;
    }

    public int getOsversion() {
        return osversion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReqId() {
        return reqId;
    }

    /**
     * Returns only the stored value. Nothing in the class increments it.
     */
    public int getReward_video_retry_time() {
        return reward_video_retry_time;
    }

    public int getScene() {
        return scene;
    }

    public int getSdk_int() {
        return sdk_int;
    }

    public String getSdk_release() {
        return sdk_release;
    }

    public String getSim() {
        return sim;
    }

    public String getStamptime() {
        return stamptime;
    }

    public String getUid() {
        return uid;
    }

    public String getVersion() {
        return version;
    }

    public String getView_id() {
        return view_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    /**
     * Any int is kept, including negatives, because no range is checked.
     */
    public void setAd_platform(int ad_platform) {
        this.ad_platform = ad_platform;
    }

    public void setAd_trans_id(String ad_trans_id) {
        this.ad_trans_id = ad_trans_id;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    public void setBaoming(int baoming) {
        this.baoming = baoming;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setIsCharging(int isCharging) {
        this.isCharging = isCharging;
    }

    public void setIsEmulator(int isEmulator) {
        this.isEmulator = isEmulator;
    }

    public void setIsRootPhone(int isRootPhone) {
        this.isRootPhone = isRootPhone;
    }

    public void setIsSimUsed(int isSimUsed) {
        this.isSimUsed = isSimUsed;
    }

    public void setIsUsbMode(int isUsbMode) {
        this.isUsbMode = isUsbMode;
    }

    public void setIsVpnUsed(int isVpnUsed) {
        this.isVpnUsed = isVpnUsed;
    }

    public void setIsWifi(int isWifi) {
        this.isWifi = isWifi;
    }

    public void setIsXposedExist(int isXposedExist) {
        this.isXposedExist = isXposedExist;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModeldefault(String modeldefault) {
        this.modeldefault = modeldefault;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOriginal_ecpm(String original_ecpm) {
        this.original_ecpm = original_ecpm;
    }

    public void setOsversion(int osversion) {
        this.osversion = osversion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    /**
     * Overwrites the previous count outright. A caller that wants to add one must read the getter
     * first and pass the sum, for example 2 read back and 3 passed in.
     */
    public void setReward_video_retry_time(int reward_video_retry_time) {
        this.reward_video_retry_time = reward_video_retry_time;
    }

    /**
     * scene is stored as given, with no check against a known set of values.
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSdk_int(int sdk_int) {
        this.sdk_int = sdk_int;
    }

    public void setSdk_release(String sdk_release) {
        this.sdk_release = sdk_release;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setStamptime(String stamptime) {
        this.stamptime = stamptime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * No constructor is declared, so objects come from the implicit no-argument one. view_id, like
     * every other field, is filled only by its setter.
     */
    public void setView_id(String view_id) {
        this.view_id = view_id;
    }

}
