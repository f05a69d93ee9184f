/*
 * Rewrites outgoing OkHttp POST requests whose body is a JsonRequestBody: the JSON content is parsed
 * into a map, and if it has no "b" key, a "b" value, a "timestamp" and a "sign" are added from
 * RewardRequestBuilder. The map is then sent as a new JSON body. Requests with any other method or
 * body type pass through unchanged. The shared gson field handles both parsing and re-serializing,
 * so its custom map adapter decides how values look on the wire.
 */
package com.xq.qyad.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import app.network.api.JsonRequestBody;
import ad.manager.RewardRequestBuilder;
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

/*
 * 功能描述：请求拦截器 逻辑：
 * 用于统一增加 B,timestamp,sign 三个参数,
 * 1. 已存在b参数 不做处理
 * 2.不存在参数，那么自动添加参数 封装参数
 */
public class RequestInterceptor implements Interceptor {

    /**
     * The adapter keeps each top-level value as its raw JsonElement instead of letting Gson
     * convert it, so numbers survive the round trip: a field 5 is written back as 5, whereas
     * Gson's default Object mapping would turn it into the Double 5.0.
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
                        // Nested objects and arrays stay as JsonElement too, so they are written
                        // back unchanged.
                        map.put(entry.getKey(), entry.getValue());
                    }
                    return map;
                }
            })
            .create();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // #请求参数#
        Request.Builder builder = request.newBuilder();

        /**
         * 当前接口为 POST
         */
        if (request.method().equals("POST")) {

            /**
             * 验证当前接口 请求参数类型是否 为 JsonRequestBody
             */
            RequestBody body = request.body();
            if (body instanceof JsonRequestBody) {
                String content = ((JsonRequestBody) body).getContent();
                // This TypeToken equals the one registered above, which is what makes Gson pick
                // the custom adapter instead of its default map handling.
                HashMap<String, Object> params = gson.fromJson(content, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // When "b" is already present nothing is added, but the body is still
                // re-serialized and replaced below.
                if (!params.containsKey("b")) {
                    Logger.info("RewardServer", "没有B参数，统一设置");
                    // One timestamp feeds both encodeRequest and signRequest and is also sent, so
                    // all three added values agree.
                    String timesamp = String.valueOf(System.currentTimeMillis());
                    String encodeRequest = RewardRequestBuilder.getInstance().encodeRequest(timesamp);
                    params.put("b", encodeRequest);
                    params.put("timestamp", timesamp);
                    params.put("sign", RewardRequestBuilder.getInstance().signRequest(encodeRequest, timesamp));
                } else {
                    Logger.info("RewardServer", "有B参数，不需要统一设置");
                }
                // The new body replaces the original and always declares JSON in UTF-8, whatever
                // content type the original body had.
                builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params)));
            }

        }

        // #重新封装请求#
        return chain.proceed(builder.build());

    }
}
