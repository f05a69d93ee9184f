package app.kit.core.event;

/**
 * A channel cell of the channel grid was clicked; its tab is selected.
 */
public class TabClickEvent {
    private final int position;

    public TabClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
