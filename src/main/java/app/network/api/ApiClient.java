/*
 * Makes blocking HTTP calls to the app's API through one shared OkHttp client: each request is
 * enqueued asynchronously, and the calling thread waits on a fresh zero-permit semaphore that the
 * callback releases. Every request first goes through an interceptor that moves it onto the
 * configured API host, and then through a second request interceptor. Each call returns the
 * response body as a string, which is empty when the request fails. Besides transport, it builds
 * the encoded device and user payload sent with requests and an MD5 signature over the "b" and
 * "timestamp" parameters.
 */
package app.network.api;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xq.qyad.ADApplication;
import com.xq.qyad.bean.home.CBaseB;
import com.xq.qyad.net.RequetInterceptor;

import app.helper.AppRuntimeData;
import app.helper.CodecUtils;
import app.helper.CollectionUtil;
import app.helper.DeviceInfo;
import app.helper.JsonUtils;
import app.helper.Logger;
import app.helper.PrefsUtils;
import app.model.NameValuePair;
import app.network.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

public class ApiClient {
    /**
     * Created lazily under the class lock in getHttpClient; volatile so that other threads see the
     * finished client.
     */
    public static volatile OkHttpClient httpClient;
    public static volatile Semaphore syncSemaphore;

    /**
     * Joins entries as key=value with '&' in the map's iteration order; values go through string
     * concatenation without URL encoding, and a null or empty map yields an empty builder.
     */
    public static StringBuilder buildQueryString(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder("");
        if (CollectionUtil.isNotEmpty(params)) {
            int index = 0;
            for (String key : params.keySet()) {
                Object value = params.get(key);
                builder.append(index == 0 ? "" : "&");
                builder.append(key + "=" + value);
                index++;
            }
        }
        return builder;
    }

    /**
     * 同步发送一个GET协议的HTTP请求
     *
     * @param requestUrl 请求的 url
     * @param params     请求的参数
     * @return 请求返回的字符串
     */
    public static String get(String requestUrl, Map<String, Object> params) {
        // The content type argument has no effect in getSync.
        String result = getSync(requestUrl, params, "application/json; charset=utf-8");
        return result;
    }


    /**
     * This turns an async OkHttp call into a blocking one. The caller waits on its own
     * semaphore until the callback releases a permit, on success or failure.
     * It must not run on the main thread. The contentType argument is not used.
     */
    public static String getSync(String requestUrl, Map<String, Object> params, String contentType) {
        final StringBuilder builder = new StringBuilder("");
        // Zero permits, so acquire below blocks until one of the callbacks releases.
        final Semaphore semaphore = new Semaphore(0);
        try {
            createGetCall(requestUrl, params).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    String errorMsg = "@see " + getClassName() + "#createHttpGet,请求异常，异常信息为:"
                            + e.getMessage();
                    Logger.error(errorMsg);
                    semaphore.release();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // On success, string() reads the whole body and closes it; other responses
                        // are closed without reading, so the result stays empty.
                        if (null != response && response.isSuccessful()) {
                            String result = response.body().string();
                            builder.append(result);
                        } else if (null != response) {
                            response.close();
                        }
                    } finally {
                        // Released in finally so the waiting caller wakes even if reading the body
                        // throws.
                        semaphore.release();
                    }
                }
            });
            // The release in the callback happens before this acquire returns, which makes the
            // appended body visible to this thread.
            semaphore.acquire();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and the builder is returned as it stands, usually
            // empty.
            e.printStackTrace();
        }
        return builder.toString();

    }

    /**
     * 创建一个GET协议的HTTP请求
     *
     * @param requestUrl 请求的url
     * @param params     参数
     * @return Call
     */
    public static Call createGetCall(String requestUrl, Map<String, Object> params) {
        // Always appends '?', so an empty map yields a URL that ends in "?".
        String url = String.format("%s?%s", requestUrl, buildQueryString(params).toString());
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = getHttpClient();
        Call result = client.newCall(request);
        return result;
    }

    /**
     * 发送一个同步的Post Json请求
     *
     * @param requestUrl 请求的url
     * @param jsonObj    json 数据对象
     * @return 请求返回的字符串
     * @throws JSONException
     */

    public static String postJson(String requestUrl, Object jsonObj) throws JSONException {
        final StringBuilder builder = new StringBuilder("");
        final Semaphore semaphore = new Semaphore(0);
        // The object is serialised with Gson and sent with the JSON media type of JsonRequestBody.
        String jsonString = new Gson().toJson(jsonObj);
        RequestBody requestBody = JsonRequestBody.create(jsonString);
        Request request = new Request.Builder().url(requestUrl).post(requestBody).build();
        OkHttpClient client = getHttpClient();
        // Unlike getSync, the body is read for every response, so an error page's body is returned
        // too; only a transport failure gives an empty string.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                semaphore.release();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                builder.append(result);
                semaphore.release();
            }
        });
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }


    /**
     * 发送一个同步的Post表单请求
     *
     * @param requestUrl 请求的url
     * @param params     表单参数
     * @return 请求返回的字符串, 失败时为空
     */
    public static String post(String requestUrl, Map<String, Object> params) {
        final StringBuilder builder = new StringBuilder("");
        final Semaphore semaphore = new Semaphore(0);
        FormBody.Builder form = new FormBody.Builder();
        // Each value is sent as String.valueOf, so a null value is sent as the text "null".
        for (String key : params.keySet()) {
            form.add(key, String.valueOf(params.get(key)));
        }
        Request request = new Request.Builder().url(requestUrl).post(form.build()).build();
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                semaphore.release();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                builder.append(response.body().string());
                semaphore.release();
            }
        });
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static String encode(String timestamp) {
        return encodeDeviceInfo(timestamp);
    }

    public static String sign(HashMap<String, Object> map) {
        return createSign(map);
    }

    /**
     * Points a URL at the API host setting (HttpClient.apiHost()) when it is set: its scheme, host
     * and port replace the URL's, the path and query stay.
     */
    public static HttpUrl toApiHost(HttpUrl url) {
        // A null setting leaves the URL unchanged.
        String host = HttpClient.apiHost();
        if (host == null) {
            return url;
        }
        HttpUrl target = HttpUrl.get(host);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /**
     * Builds the per-request device and user payload, serialises it as JSON and encodes it with
     * CodecUtils.encodeDefault; the timestamp is stored in the payload and mixed into the request
     * id.
     */
    public static String encodeDeviceInfo(String timestamp) {
        CBaseB baseInfo = new CBaseB();
        baseInfo.setAi(PrefsUtils.getDeviceAndroidId());	//ANDROID ID
        baseInfo.setI(PrefsUtils.getDeviceImei());
        baseInfo.setOaid(PrefsUtils.getDeviceOaid());	//OAID
        baseInfo.setBrand(DeviceInfo.getBrand());	//设备品牌
        // Every yes/no flag in this payload uses 1 for true and 2 for false.
        baseInfo.setIsCharging(DeviceInfo.isCharging(AppRuntimeData.getInstance().getContext()) ? 1 : 2);	//1：充电状态，2：没在充电
        baseInfo.setIsEmulator(DeviceInfo.isEmulator() ? 1 : 2);	//1：模拟器，2：非模拟器
        baseInfo.setIsRootPhone(DeviceInfo.isRooted() ? 1 : 2);	//1：已root，2：未root
        baseInfo.setIsSimUsed(DeviceInfo.hasSimCard(AppRuntimeData.getInstance().getContext()) ? 1 : 2);	//1：有sim卡，2：没有sim卡
        baseInfo.setIsUsbMode(DeviceInfo.isAdbEnabled(AppRuntimeData.getInstance().getContext()) ? 1 : 2);	//1：USB模式，2：非USB模式
        baseInfo.setIsWifi(DeviceInfo.isNoNetwork(AppRuntimeData.getInstance().getContext()) ? 1 : 2);
        // Always sent as 2, without checking the device.
        baseInfo.setIsVpnUsed(2);	//1：VPN开启，2：VPN没开启
        baseInfo.setIsXposedExist(DeviceInfo.isXposedInstalled(AppRuntimeData.getInstance().getContext()) ? 1 : 2);	//1：Xposed存在，2：Xposed不存在
        baseInfo.setModel(DeviceInfo.getModel());	//设备型号
        baseInfo.setModeldefault(DeviceInfo.getModel());	//默认型号
        baseInfo.setNet(DeviceInfo.getNetworkType2(AppRuntimeData.getInstance().getContext()));
        baseInfo.setOsversion(Build.VERSION.SDK_INT);//系统版本
        baseInfo.setPackageName("com.rslkj.ssld");	//包名id
        baseInfo.setSdk_int(Build.VERSION.SDK_INT);	//SDK版本
        baseInfo.setSdk_release(Build.VERSION.RELEASE);	//SDK版本号
        baseInfo.setSim(DeviceInfo.getOperatorCode(AppRuntimeData.getInstance().getContext()));	//参数，运营商
        baseInfo.setStamptime(timestamp);	//时间戳
        baseInfo.setUid(PrefsUtils.getUserId());	//UID
        baseInfo.setVersion(DeviceInfo.getVersionCode(AppRuntimeData.getInstance().getContext()));	//APP版本号
        //随机数
        Double vfy = ((Math.random() * 9 + 1) * 100000);
        Double luoji = ((Math.random() * 9 + 1) * 10000);
        int v =vfy.intValue();
        int l =luoji.intValue();
        // Example: timestamp "1700", uid "42", v 123456 and l 54321 give "17004212345654321",
        // whose MD5 hex is the request id.
        String reqId = timestamp + baseInfo.getUid() +v +l  ;
        reqId = CodecUtils.md5Hex(reqId);
        baseInfo.setReqId(reqId);	//请求ID
        baseInfo.setFrom(ADApplication.channel);
        String baseInfoStr = JsonUtils.toJson2(baseInfo);
        baseInfoStr = CodecUtils.encodeDefault(baseInfoStr);
        return baseInfoStr;
    }


    public static String getClassName() {
        String result = ApiClient.class.getName();
        return result;
    }

    public static OkHttpClient getHttpClient() {
        synchronized (ApiClient.class) {
            //添加request拦截器
            if (null == httpClient) {
                OkHttpClient okHttpClient = new OkHttpClient();
                httpClient = okHttpClient.newBuilder()
                        //设置连接超时
                        .connectTimeout(5000, TimeUnit.MILLISECONDS)
                        //设置读取超时
                        .readTimeout(5000, TimeUnit.MILLISECONDS)
                        //设置写入超时
                        .writeTimeout(5000, TimeUnit.MILLISECONDS)
                        //发往 api.host
                        .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(toApiHost(chain.request().url())).build()))
                        .addInterceptor(new RequetInterceptor()).build();
            }
            return httpClient;
        }
    }

    /**
     * This is one process-wide semaphore that starts with 0 permits. The blocking calls in this
     * class each wait on a semaphore of their own instead.
     */
    public static Semaphore getSemaphore() {
        synchronized (ApiClient.class) {
            if (null == syncSemaphore) {
                syncSemaphore = new Semaphore(0);
            }
            return syncSemaphore;
        }
    }


    /**
     * Signs only the "b" and "timestamp" entries; every other key in the map is ignored.
     */
    public static String createSign(HashMap<String, Object> map) {
        List<NameValuePair> pairList = new ArrayList<>();
        for (String key : map.keySet()) {
            if (key.equals("b") || key.equals("timestamp")) {
                Logger.debug("Request", "getSign key = " + key);
                Logger.debug("Request", "getSign val = " + map.get(key).toString());
                pairList.add(new NameValuePair(key, map.get(key).toString()));
            }
        }
//进行排序
        Collections.sort(pairList, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pairList.size(); i++) {
            String val = pairList.get(i).getValue().toString();
            // Empty values, "{}" and a pair of quote characters are left out of the signed string.
            if (TextUtils.isEmpty(val) || val.equals("{}") || val.equals("") || val.equals("\"\"")) {
                continue;
            }
            sb.append(pairList.get(i).getName());
            sb.append("=");
            sb.append(val);
            sb.append("&");
        }
        // 记录签名串时不包含密钥
        Logger.debug("Request", "sb = " + sb);
        // The fixed key always comes last, e.g. "b=X&timestamp=T&key=" followed by the key, and
        // the MD5 hex of that string is returned.
        sb.append("key=");
        sb.append("YOUR_SIGN_KEY");
        return CodecUtils.md5Hex(sb.toString());
    }
}
