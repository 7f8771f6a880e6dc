package ads;

public class AdEvent {
    /**
     * InterstitialAdManager posts DISPLAY from onAdOpened() and DISMISS from onAdClosed().
     */
    public enum Action {
        DISPLAY, DISMISS
    }

    public AdEvent(Action action) {

    }
}
