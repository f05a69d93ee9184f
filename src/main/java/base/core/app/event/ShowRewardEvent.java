package base.core.app.event;

/**
 * A reward was credited; the main screen opens the full reward page for it.
 */
public class ShowRewardEvent {
    private final int scene;
    private final String coin;
    private final String txq;
    private String appName = "";

    public ShowRewardEvent(int scene, String coin, String txq) {
        this.scene = scene;
        this.coin = coin;
        this.txq = txq;
    }

    public int getScene() {
        return scene;
    }

    public String getCoin() {
        return coin;
    }

    public String getTxq() {
        return txq;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** The name the reward page shows, as setAppName. */
    public void setTitle(String title) {
        setAppName(title);
    }
}
