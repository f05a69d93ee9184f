package app.util;

/**
 * Build-time switches of the app. The defaults open MainActivity with the news home.
 */
public class AppConfig {

    /** MainActivity (true) or MainStepActivity (false) hosts the tabs; Navigator and TixianFragment follow it. */
    public static boolean isMainMode = true;

    /** LoadingActivity and TaskFragment: MainActivity (true) or MainStepActivity (false). */
    public static boolean useMainActivity = true;

    /** Navigator: AdType.VIDEO sends the home and video pages to the video screens. */
    public static int adType = AdType.NEWS.getType();

    /** MainActivity's first tab: the news home (AdType.NEWS) or the video home (AdType.VIDEO). */
    public static int homeType = AdType.NEWS.getType();

    /** The alternative skin (bottom tab colours, web page status bar); off. */
    public static final boolean FALSE_VALUE = false;
}
