package ad.platform;

/**
 * The ad platforms the app can serve its ads from.
 */
public enum AdPlatform {
    GROMORE, TOBID, TOPON
}
