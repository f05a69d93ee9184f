// Stand-in for ToBid's reward info.
package com.windmill.sdk.reward;

public class WMRewardInfo {
}
