package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

/**
 * Stand-in for the Toasty toast library (es.dmoral.toasty.Toasty): every styled toast is a plain
 * Toast. The style settings (the default typeface, the current typeface, text size, icon tint,
 * queueing) are kept but plain toasts do not use them.
 */
public class Toasty {
    public static final Typeface LOADED_TOAST_TYPEFACE = Typeface.DEFAULT;
    public static Typeface currentTypeface = LOADED_TOAST_TYPEFACE;
    public static int textSize = 16;
    public static boolean tintIcon = true;
    public static boolean allowQueue = true;

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message, int duration, Drawable icon, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
