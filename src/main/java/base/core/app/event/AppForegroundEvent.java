package base.core.app.event;

/**
 * The app went to the background (true) or came back to the front (false).
 */
public class AppForegroundEvent {
    private final boolean isBack;

    public AppForegroundEvent(boolean isBack) {
        this.isBack = isBack;
    }

    public boolean isBack() {
        return isBack;
    }
}
