// Stand-in for the log-service producer SDK's ProducerClient: queues logs and POSTs them as JSON to the endpoint.
package app.cls.sdk.core.producer;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.cls.sdk.core.ClsLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ProducerClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final ProducerConfig config;
    private final OkHttpClient http = new OkHttpClient();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private final List<Map<String, String>> queue = new ArrayList<>();

    public ProducerClient(ProducerConfig config) {
        this.config = config;
    }

    // Queued logs leave together, sendDelay ms after the first of them
    public void addLog(Map<String, String> log) {
        synchronized (queue) {
            queue.add(log);
            if (queue.size() == 1) {
                worker.schedule(this::flush, Math.max(config.sendDelayMs, 0), TimeUnit.MILLISECONDS);
            }
        }
    }

    private void flush() {
        List<Map<String, String>> batch;
        synchronized (queue) {
            batch = new ArrayList<>(queue);
            queue.clear();
        }
        if (batch.isEmpty() || TextUtils.isEmpty(config.endpoint)) {
            return;
        }
        String url = config.endpoint.startsWith("http") ? config.endpoint : "https://" + config.endpoint;
        Request request = new Request.Builder()
                .url(url)
                .header("x-access-key-id", String.valueOf(config.accessKeyId))
                .header("x-access-token", String.valueOf(config.accessToken))
                .post(RequestBody.create(JSON, new Gson().toJson(batch)))
                .build();
        try (Response response = http.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                ClsLog.error("ProducerClient", "send failed: " + response.code());
            }
        } catch (Exception e) {
            ClsLog.error("ProducerClient", "send failed: " + e.getMessage());
        }
    }
}
