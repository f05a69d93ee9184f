/*
 * Adds the same "b", "timestamp" and "sign" values as the http interceptor, and also logs the
 * traffic. For a POST whose body is a JsonRequestBody, it parses the JSON into a map and fills in
 * the three values from RewardRequestBuilder when "b" is absent. It then logs the result and
 * resends it as JSON, while GET and other requests go through unchanged. After the call it logs
 * the URL, up to 1 MiB of the response body and the elapsed time, then returns the response as
 * received.
 */
package com.xq.qyad.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import ad.manager.RewardRequestBuilder;
import app.network.api.JsonRequestBody;
import app.helper.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 功能描述：请求拦截器
 */
public class RequetInterceptor implements Interceptor {

    /**
     * Values stay as raw JsonElement objects, so re-serialized numbers keep their form: 5 stays 5
     * instead of becoming Gson's default 5.0.
     */
    public Gson gson = new GsonBuilder()
            .registerTypeAdapter(new TypeToken<HashMap<String, Object>>() {
            }.getType(), new JsonDeserializer<HashMap<String, Object>>() {
                @Override
                public HashMap<String, Object> deserialize(JsonElement json,
                                                           Type typeOfT,
                                                           JsonDeserializationContext context) throws JsonParseException {
                    HashMap<String, Object> map = new HashMap<>();
                    for (Map.Entry<String, JsonElement> entry : json
                            .getAsJsonObject().entrySet()) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                    return map;
                }
            })
            .create();
    public static final MediaType mediaType = MediaType.parse("application/json;charset=utf-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 1.请求数据——————————————————————————————————————————————————————————————————
        Request request = chain.request();
        // #请求参数#
        Request.Builder builder = request.newBuilder();

        /**
         * 记录耗时
         */
        long currentTimeMillis = System.currentTimeMillis();
        /**
         * 请求路径
         */
        String requestUrl = request.url().toString();
        /**
         * 打印日志
         */
        Logger.debug("TAG", "requestUrl=" + requestUrl);
        /**
         * 请求方式 GET/POST
         */
        String requestMethod = request.method();
        /**
         * 请求参数
         * 1.POST (Json内容)
         * 2.GET (url指定)
         */
        if (requestMethod.equals("POST")) {
            RequestBody body = request.body();
            // Only JsonRequestBody bodies are rewritten; other POST bodies are sent exactly as
            // built.
            if (body instanceof JsonRequestBody) {
                /**
                 * 见 JsonRequestBody 对象
                 */
                String content = ((JsonRequestBody) body).getContent();
                // The TypeToken matches the registered type, so the adapter above does the
                // parsing.
                HashMap<String, Object> params = gson.fromJson(content, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                if (!params.containsKey("b")) {
                    Logger.info("RewardServer", "没有B参数，统一设置");
                    // The same timestamp goes into encodeRequest, signRequest and the body,
                    // keeping the three values consistent with each other.
                    String timesamp = String.valueOf(System.currentTimeMillis());
                    String encodeRequest = RewardRequestBuilder.getInstance().encodeRequest(timesamp);
                    params.put("b", encodeRequest);
                    params.put("timestamp", timesamp);
                    params.put("sign", RewardRequestBuilder.getInstance().signRequest(encodeRequest, timesamp));
                } else {
                    Logger.info("RewardServer", "有B参数，不需要统一设置");
                }
                // The body is re-serialized even when "b" was present, so the logged JSON is
                // exactly what is sent.
                String json = gson.toJson(params);
                Logger.debug("TAG", "入参JSON=" + json);
                //设置参数
                builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
            }
        } else if (requestMethod.equals("GET")) {
            /**
             * 如果需要 对GET请求进行拦截操作
             */
        }
        // 2.返回数据——————————————————————————————————————————————————————————————————
        Response proceed = chain.proceed(builder.build());
        // peekBody copies at most 1024*1024 bytes into a separate buffer, so the log is capped at
        // 1 MiB and the returned response body can still be read in full by the caller.
        String string = proceed.peekBody(1024 * 1024).string();
        Logger.debug("TAG", "出参JSON=" + string);
        // Elapsed time covers the rewrite, the whole network round trip and the body peek; for
        // example, a start at 1000 and an end at 1350 logs 350.
        long betweenTime = System.currentTimeMillis() - currentTimeMillis;
        Logger.debug("TAG", "----------耗时:" + betweenTime + "毫秒----------");
        return proceed;
    }
}
