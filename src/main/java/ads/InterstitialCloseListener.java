/*
 * Single callback run when a full-screen ad closes or fails to load.
 */
package ads;

public interface InterstitialCloseListener {
    void onInterstitialAdClose();
}
