/*
 * Receives the end of MoPub SDK initialization and does nothing.
 */
package ads.admob;

import com.mopub.common.SdkInitializationListener;

public class MopubInitListener implements SdkInitializationListener {
    @Override
    public void onInitializationFinished() {
    }
}
