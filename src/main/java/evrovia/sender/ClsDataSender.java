/*
 * Sender that turns a ClsConfig into a log producer. init keeps the config, builds a
 * ProducerConfig from its context, endpoint and credentials with default settings, and creates a
 * ProducerClient on it. Debug logs around the setup appear only when config.debuggable is set.
 */
package evrovia.sender;

import app.cls.sdk.core.ClsConfig;
import app.cls.sdk.core.ClsLog;
import app.cls.sdk.core.plugin.Sender;
import app.cls.sdk.core.producer.ProducerClient;
import app.cls.sdk.core.producer.ProducerConfig;
import app.cls.sdk.core.producer.support.ProducerDefaults;

public class ClsDataSender implements Sender {
    public ClsConfig config;
    public ProducerConfig uploader;
    public ProducerClient logWriter;

    /**
     * 在init函数中对Sender的配置进行初始化
     */
    @Override
    public void init(ClsConfig config) {
        // The config must be non-null, because its fields are read right below.
        this.config = config;

        if(config.debuggable) {
            ClsLog.info("CLSNetDataSender", ClsLog.format("init, topic_id: %s", config.topicId));
        }

        // The access key, secret and token pass straight from the config.
        // ProducerDefaults.create() supplies the remaining settings.
        this.uploader = new ProducerConfig(
                config.context,
                config.endpoint,
                config.accessKeyId,
                config.accessKeySecret,
                config.accessToken,
                ProducerDefaults.create()
        );

        // Mode and send delay are set on the config before the ProducerClient is built on it.
        this.uploader.setMode(1);
        this.uploader.setSendDelay(0);
        this.logWriter = new ProducerClient(this.uploader);

        if(config.debuggable) {
            ClsLog.info("CLSNetDataSender", "init success.");
        }
    }

}
