package lib.ads.base.app;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the ads SDK's application base (lib.ads.base.app.AppBase): a plain Application
 * whose subclass names its context.
 */
public abstract class AppBase extends Application {
    public abstract Context getAppContext();
}
