package app.kit.core.event;

/**
 * Posted a moment after the news home opened the reward centre tab.
 */
public class RewardCenterEvent {
}
