package support.outline;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small view and log helpers shared by adapters and listeners.
 */
public final class Outlines {

    /** Inflates layout with the inflater of parent's context. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Logs label followed by value under tag. */
    public static void logValue(String label, int value, String tag) {
        Log.d(tag, label + value);
    }
}
