// Stand-in for the log-service producer SDK's Sender: uploads a plugin's data with the SDK's config.
package app.cls.sdk.core.plugin;

import app.cls.sdk.core.ClsConfig;

public interface Sender {

    void init(ClsConfig config);
}
