package base.core.app.event;

/**
 * The video reward was handled; the video page refreshes its counter.
 */
public class VideoRewardDoneEvent {
}
