package app.common.core.event;

/**
 * Posted a moment after the appointment page opens from the step home.
 */
public class DelayedPopupEvent {
}
