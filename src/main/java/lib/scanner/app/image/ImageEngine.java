package lib.scanner.app.image;

import android.content.Context;

/**
 * The app-wide image engine, created once by App and given the application context.
 */
public class ImageEngine {
    public static ImageEngine instance;
    public Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
