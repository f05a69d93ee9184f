// Stand-in for the log-service producer SDK's ProducerDefaults: the producer's default settings.
package app.cls.sdk.core.producer.support;

public class ProducerDefaults {

    public final int mode;
    public final int sendDelayMs;

    private ProducerDefaults(int mode, int sendDelayMs) {
        this.mode = mode;
        this.sendDelayMs = sendDelayMs;
    }

    public static ProducerDefaults create() {
        return new ProducerDefaults(0, 2000);
    }
}
