// Stand-in for the log-service producer SDK's ProducerConfig: endpoint, credentials and send timing.
package app.cls.sdk.core.producer;

import android.content.Context;

import app.cls.sdk.core.producer.support.ProducerDefaults;

public class ProducerConfig {

    final Context context;
    final String endpoint;
    final String accessKeyId;
    final String accessKeySecret;
    final String accessToken;
    int mode;
    int sendDelayMs;

    public ProducerConfig(Context context, String endpoint, String accessKeyId, String accessKeySecret,
                          String accessToken, ProducerDefaults defaults) {
        this.context = context;
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.accessToken = accessToken;
        this.mode = defaults.mode;
        this.sendDelayMs = defaults.sendDelayMs;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSendDelay(int sendDelayMs) {
        this.sendDelayMs = sendDelayMs;
    }
}
