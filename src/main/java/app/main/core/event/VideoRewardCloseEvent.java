package app.main.core.event;

/**
 * The video reward dialog was closed.
 */
public class VideoRewardCloseEvent {
}
