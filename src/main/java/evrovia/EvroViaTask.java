/*
 * Plugin named network_diagnosis. Its init builds and configures a ClsDataSender, then hands it
 * with the config to the shared EvroViaManager.
 */
package evrovia;

import app.cls.sdk.core.ClsConfig;
import app.cls.sdk.core.plugin.Plugin;
import app.cls.sdk.core.plugin.Sender;
import evrovia.sender.ClsDataSender;

public class EvroViaTask extends Plugin {
    @Override
    public void init(ClsConfig config) {
        Sender sender = new ClsDataSender();
        sender.init(config);
        EvroViaManager.getInstance().startDiagnosis(config, sender);
    }

    @Override
    public String name() {
        return "network_diagnosis";
    }
}
