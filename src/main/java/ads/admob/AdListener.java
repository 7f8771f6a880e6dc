/*
 * Callbacks for ad load success, load failure, dismissal and clicks.
 */
package ads.admob;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed();

    void onAdDismissed();

    void onAdClicked();
}
