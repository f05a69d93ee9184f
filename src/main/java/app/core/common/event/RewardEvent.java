/*
 * An immutable event carrying a scene number and the credited coin and txq amounts, all set once
 * in the constructor.
 */
package app.core.common.event;

/**
 * A Kanzhuan task was credited with coin and txq.
 */
public class RewardEvent {
    private final int scene;
    /**
     * The amounts are kept as text; nothing here parses or checks them.
     */
    private final String coin;
    private final String txq;

    public RewardEvent(int scene, String coin, String txq) {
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
}
