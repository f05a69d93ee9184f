// Stand-in for the voice-read SDK's API client: its reports are taken on the device, no server is reached.
package com.meltara.speech.voicereadsdk.api;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class ApiClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static class Holder {
        public static final ApiClient INSTANCE = new ApiClient();
    }

    public interface Service {
        @POST("report/install")
        Call<ResponseBody> reportInstall(@Header("Authorization") String authorization, @Body RequestBody body);
    }

    public final Service service;

    private ApiClient() {
        // Each request is logged and acknowledged here instead of going out
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            if (chain.request().body() != null) {
                chain.request().body().writeTo(body);
            }
            Log.d("ApiClient", chain.request().url().encodedPath() + " " + body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(ResponseBody.create(JSON, "{}")).build();
        }).build();
        service = new Retrofit.Builder().baseUrl("http://localhost/").client(client).build().create(Service.class);
    }

    public RequestBody toRequestBody(Map<String, Object> params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
