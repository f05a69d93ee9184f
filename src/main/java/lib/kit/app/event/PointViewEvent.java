package lib.kit.app.event;

/**
 * A news (1) or video (2) page was opened (with its url) or closed.
 */
public class PointViewEvent {
    private final boolean isShow;
    private final int type;
    private final String text;

    public PointViewEvent(boolean isShow, int type) {
        this(isShow, type, "");
    }

    public PointViewEvent(boolean isShow, int type, String text) {
        this.isShow = isShow;
        this.type = type;
        this.text = text;
    }

    public boolean isShow() {
        return isShow;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
