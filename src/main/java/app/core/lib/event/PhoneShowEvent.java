package app.core.lib.event;

/**
 * Asks the task page to start the phone challenge.
 */
public class PhoneShowEvent {
}
