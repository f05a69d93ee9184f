package app.core.lib.event;

/**
 * The VIP read task was left, cancelled or not.
 */
public class VipReadCancelEvent {
    private final boolean canceled;

    public VipReadCancelEvent(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
