package base.core.app.event;

/**
 * The video reward flow came back to the video page.
 */
public class VideoFragmentEvent {
    private final String tag;

    public VideoFragmentEvent(String tag) {
        this.tag = tag;
    }
}
