package lib.kit.app.event;

/**
 * The opened news (1) or video (2) page was scrolled.
 */
public class PointViewScrollEvent {
    private final int type;

    public PointViewScrollEvent(int type) {
        this.type = type;
    }
}
