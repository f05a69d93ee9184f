package app.main.core.event;

/**
 * The red packet on the video page was clicked.
 */
public class RedPacketEvent {
}
