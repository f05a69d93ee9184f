package base.core.app.event;

/**
 * The opened news (1) or video (2) page was scrolled.
 */
public class ScrollEvent {
    private final int type;

    public ScrollEvent(int type) {
        this.type = type;
    }
}
