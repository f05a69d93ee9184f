package ad.manager;

import android.os.Build;

import com.google.gson.Gson;
import com.xq.qyad.ADApplication;
import com.xq.qyad.bean.home.CBaseB;
import com.xq.qyad.bean.home.CBaseBEcpm;
import com.xq.qyad.bean.home.CBaseBReward;

import app.helper.AppRuntimeData;
import app.helper.CodecUtils;
import app.helper.DeviceInfo;
import app.helper.JsonUtils;
import app.helper.PrefsUtils;
import app.network.api.ApiClient;

import java.util.HashMap;

/**
 * Builds the "b" payloads and signs of the app's requests. A b is the JSON of a device-info bean
 * encoded with CodecUtils.encodeDefault, as ApiClient builds it; every sign is ApiClient.createSign.
 */
public class RewardRequestBuilder {

    public static volatile RewardRequestBuilder instance;

    public static RewardRequestBuilder getInstance() {
        if (instance == null) {
            synchronized (RewardRequestBuilder.class) {
                if (instance == null) {
                    instance = new RewardRequestBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * The b of a request with no payload of its own: the device info.
     */
    public String encodeRequest(String timestamp) {
        return ApiClient.encode(timestamp);
    }

    public String buildTimestampSign(String timestamp) {
        return encodeRequest(timestamp);
    }

    /**
     * The sign sent beside b and timestamp.
     */
    public String signRequest(String b, String timestamp) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("b", b);
        map.put("timestamp", timestamp);
        return ApiClient.createSign(map);
    }

    /**
     * The check code of an eCPM (sent as original_ecpm): the same sign taken over the eCPM, so the
     * server can tell that the eCPM was not changed.
     */
    public String buildSignCode(String ecpm, String timestamp) {
        return signRequest(ecpm, timestamp);
    }

    public String sign(String ecpm, String timestamp) {
        return buildSignCode(ecpm, timestamp);
    }

    public String buildCheck(String ecpm, String timestamp) {
        return buildSignCode(ecpm, timestamp);
    }

    public String createSign(String ecpm, String timestamp) {
        return buildSignCode(ecpm, timestamp);
    }

    /**
     * The b of an award request: the device info with the ad's eCPM, its check code and the user
     * id. extra has no field of its own; the callers pass "".
     */
    public String buildRequestParams(String timestamp, String ecpm, String uid, String checkCode, String extra) {
        CBaseBEcpm bean = deviceInfo(timestamp, CBaseBEcpm.class);
        bean.setEcpm(ecpm);
        bean.setOriginal_ecpm(checkCode);
        bean.setUid(uid);
        return CodecUtils.encodeDefault(JsonUtils.toJson2(bean));
    }

    public String build(String timestamp, String ecpm, String uid, String checkCode, String extra) {
        return buildRequestParams(timestamp, ecpm, uid, checkCode, extra);
    }

    public String buildSign(String timestamp, String ecpm, String uid, String checkCode, String extra) {
        return buildRequestParams(timestamp, ecpm, uid, checkCode, extra);
    }

    public String buildCollection(String timestamp, String ecpm, String uid, String checkCode, String extra) {
        return buildRequestParams(timestamp, ecpm, uid, checkCode, extra);
    }

    /**
     * The b of an ad report (shown or rewarded): the device info with the eCPM, the ad type
     * (5 reward, 1 interstitial, 12 native, 4 splash), the scene, the platform code, the placement
     * id, the transaction id and the eCPM's check code.
     */
    public String reportReward(String timestamp, String ecpm, String type, String scene, String platform,
                               String adId, String transId, String checkCode) {
        CBaseBReward bean = deviceInfo(timestamp, CBaseBReward.class);
        bean.setEcpm(ecpm);
        bean.setAd_type(Integer.parseInt(type));
        bean.setScene(Integer.parseInt(scene));
        bean.setAd_platform(Integer.parseInt(platform));
        bean.setAd_id(adId);
        bean.setAd_trans_id(transId);
        bean.setOriginal_ecpm(checkCode);
        return CodecUtils.encodeDefault(JsonUtils.toJson2(bean));
    }

    /**
     * The device info of ApiClient.encodeDeviceInfo, copied into a bean with the same fields.
     */
    public <T> T deviceInfo(String timestamp, Class<T> type) {
        CBaseB baseInfo = new CBaseB();
        baseInfo.setAi(PrefsUtils.getDeviceAndroidId());
        baseInfo.setI(PrefsUtils.getDeviceImei());
        baseInfo.setOaid(PrefsUtils.getDeviceOaid());
        baseInfo.setBrand(DeviceInfo.getBrand());
        baseInfo.setIsCharging(DeviceInfo.isCharging(AppRuntimeData.getInstance().getContext()) ? 1 : 2);
        baseInfo.setIsEmulator(DeviceInfo.isEmulator() ? 1 : 2);
        baseInfo.setIsRootPhone(DeviceInfo.isRooted() ? 1 : 2);
        baseInfo.setIsSimUsed(DeviceInfo.hasSimCard(AppRuntimeData.getInstance().getContext()) ? 1 : 2);
        baseInfo.setIsUsbMode(DeviceInfo.isAdbEnabled(AppRuntimeData.getInstance().getContext()) ? 1 : 2);
        baseInfo.setIsWifi(DeviceInfo.isNoNetwork(AppRuntimeData.getInstance().getContext()) ? 1 : 2);
        baseInfo.setIsVpnUsed(2);
        baseInfo.setIsXposedExist(DeviceInfo.isXposedInstalled(AppRuntimeData.getInstance().getContext()) ? 1 : 2);
        baseInfo.setModel(DeviceInfo.getModel());
        baseInfo.setModeldefault(DeviceInfo.getModel());
        baseInfo.setNet(DeviceInfo.getNetworkType2(AppRuntimeData.getInstance().getContext()));
        baseInfo.setOsversion(Build.VERSION.SDK_INT);
        baseInfo.setPackageName("com.rslkj.ssld");
        baseInfo.setSdk_int(Build.VERSION.SDK_INT);
        baseInfo.setSdk_release(Build.VERSION.RELEASE);
        baseInfo.setSim(DeviceInfo.getOperatorCode(AppRuntimeData.getInstance().getContext()));
        baseInfo.setStamptime(timestamp);
        baseInfo.setUid(PrefsUtils.getUserId());
        baseInfo.setVersion(DeviceInfo.getVersionCode(AppRuntimeData.getInstance().getContext()));
        baseInfo.setReqId(CodecUtils.md5Hex(timestamp + baseInfo.getUid() + (int) ((Math.random() * 9 + 1) * 100000)
                + (int) ((Math.random() * 9 + 1) * 10000)));
        baseInfo.setFrom(ADApplication.channel);
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(baseInfo), type);
    }
}
