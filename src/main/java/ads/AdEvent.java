package ads;

public class AdEvent {
    /**
     * InterstitialAdManager posts DISPLAY from A() and DISMISS from k().
     */
    public enum Action {
        DISPLAY, DISMISS
    }

    public AdEvent(Action action) {

    }
}
