package base.core.app.event;

/**
 * The bottom tab changed from oldIndex to index.
 */
public class TabChangedEvent {
    private final int index;
    private final int oldIndex;
    private boolean consumed;

    public TabChangedEvent(int index, int oldIndex) {
        this.index = index;
        this.oldIndex = oldIndex;
    }

    public int getIndex() {
        return index;
    }

    public int getTabIndex() {
        return index;
    }

    /** The tab that was left. */
    public int getSource() {
        return oldIndex;
    }

    public void consume() {
        consumed = true;
    }
}
