package base.core.app.event;

/**
 * The red packet on the video page was clicked.
 */
public class VideoRewardClickEvent {
}
