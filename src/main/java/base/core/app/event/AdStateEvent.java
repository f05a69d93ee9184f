package base.core.app.event;

/**
 * A news or video page was opened (with its content id) or closed; type 1 is news, 2 video.
 */
public class AdStateEvent {
    private final boolean isShow;
    private final int type;
    private final String name;

    public AdStateEvent(boolean isShow, int type) {
        this(isShow, type, "");
    }

    public AdStateEvent(boolean isShow, int type, String name) {
        this.isShow = isShow;
        this.type = type;
        this.name = name;
    }

    public boolean isShow() {
        return isShow;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }
}
