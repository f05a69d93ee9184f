// Stand-in for ToBid's splash "eye" ad (the small ad that stays after the splash); the stand-in never has one.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
