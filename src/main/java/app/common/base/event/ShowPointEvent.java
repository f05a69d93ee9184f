package app.common.base.event;

/**
 * An article of the news list was opened (with its index) or closed.
 */
public class ShowPointEvent {
    private final boolean isShow;
    private final String index;

    public ShowPointEvent(boolean isShow) {
        this(isShow, "");
    }

    public ShowPointEvent(boolean isShow, String index) {
        this.isShow = isShow;
        this.index = index;
    }

    public boolean isShow() {
        return isShow;
    }
}
