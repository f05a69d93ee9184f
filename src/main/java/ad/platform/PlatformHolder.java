package ad.platform;

/**
 * Holds the platform every ad facade and the splash use. TopOn by default: the splash listener,
 * the native ad views and their binder are TopOn's.
 */
public class PlatformHolder {
    public static AdPlatform currentPlatform = AdPlatform.TOPON;
}
