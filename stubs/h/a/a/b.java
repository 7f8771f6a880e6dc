package h.a.a;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

/**
 * Stand-in for a toast library (h.a.a.b), under the shrunk names the app's code uses: every
 * styled toast is a plain Toast. b is the error toast, c the info toast, d the normal toast, e the
 * success toast. The style settings (a the default typeface, b the current typeface, c text size,
 * d icon tint, e_3 queueing) are kept but plain toasts do not use them.
 */
public class b {
    public static final Typeface a = Typeface.DEFAULT;
    public static Typeface b = a;
    public static int c = 16;
    public static boolean d = true;
    public static boolean e_3 = true;

    public static Toast b(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast c(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast d(Context context, CharSequence message, int duration, Drawable icon, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast e(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
