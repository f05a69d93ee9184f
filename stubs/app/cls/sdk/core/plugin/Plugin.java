// Stand-in for the log-service producer SDK's Plugin: an add-on started with the SDK's config.
package app.cls.sdk.core.plugin;

import app.cls.sdk.core.ClsConfig;

public abstract class Plugin {

    public abstract void init(ClsConfig config);

    public abstract String name();
}
