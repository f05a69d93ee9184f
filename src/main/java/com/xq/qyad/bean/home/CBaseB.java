/*
 * Holds a flat set of device, app and request fields as plain mutable properties. Each field has
 * one getter and one setter that store or return it with no checks or conversion. The is-prefixed
 * values, osversion and sdk_int are ints, so an object that is never filled reports 0 for each of
 * them and null for each String. Three fields start with set values: baoming at 0, channel at
 * "jsdr" and local at true. The class imposes no call order, so any field can be set or read at
 * any time.
 */
package com.xq.qyad.bean.home;

public class CBaseB {

    private String ai;
    private String brand;
    private String from;
    private String i;
    /**
     * The is-prefixed values are ints rather than booleans, so any int is accepted, and an unset
     * one reads back as 0.
     */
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
     * osversion and sdk_int are ints, while the related sdk_release and version are kept as
     * Strings with no format enforced.
     */
    private int osversion;
    private String packageName;
    private String reqId;
    private int sdk_int;
    private String sdk_release;
    private String sim;
    /**
     * stamptime is a String, so this class checks no time format or unit.
     */
    private String stamptime;
    private String uid;
    private String version;

    /**
     * These three are the only fields with initial values. Every other field stays 0 or null until
     * its setter is called.
     */
    private int baoming = 0;
    private String channel = "jsdr";
    private boolean local = true;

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
     * The boolean getter is named getLocal rather than isLocal, matching the get prefix used by
     * every other accessor here.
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

    public int getOsversion() {
        return osversion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReqId() {
        return reqId;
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

    public void setAi(String ai) {
        this.ai = ai;
    }

    /**
     * Like every setter here, setBaoming overwrites the initial value with no range check, so a
     * negative or any other int is kept as given.
     */
    public void setBaoming(int baoming) {
        this.baoming = baoming;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Passing null replaces the "jsdr" default, and getChannel then returns null.
     */
    public void setChannel(String channel) {
        this.channel = channel;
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

    /**
     * Calling setLocal(false) is the only way to clear the true default set on the field.
     */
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

    public void setOsversion(int osversion) {
        this.osversion = osversion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * reqId is stored as given. The class neither generates it nor checks it for uniqueness.
     */
    public void setReqId(String reqId) {
        this.reqId = reqId;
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

    /**
     * The class defines no constructor, so the implicit no-argument one is used and all state
     * comes from these setters and the field defaults.
     */
    public void setVersion(String version) {
        this.version = version;
    }

}
