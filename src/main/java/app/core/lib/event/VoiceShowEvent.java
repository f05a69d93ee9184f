package app.core.lib.event;

/**
 * Asks the task page to open the voice red packet task.
 */
public class VoiceShowEvent {
}
