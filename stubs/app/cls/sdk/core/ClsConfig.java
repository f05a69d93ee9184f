// Stand-in for the log-service producer SDK's ClsConfig: where and as whom logs are sent.
package app.cls.sdk.core;

import android.content.Context;

public class ClsConfig {
    public Context context;
    public String endpoint;
    public String accessKeyId;
    public String accessKeySecret;
    public String accessToken;
    public String topicId;
    public boolean debuggable;
}
