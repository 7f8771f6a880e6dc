/*
 * Inflates the layout resource each subclass names in getLayoutId, so subclasses only supply an
 * id.
 */
package app.ui.document;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ldt.navigation.NavigationFragment;

public abstract class BaseLayoutFragment extends NavigationFragment {
    public abstract int getLayoutId();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        int resId = getLayoutId();
        // With attachToRoot false, the container only supplies layout params and the view is
        // returned unattached.
        return inflater.inflate(resId, container, false);
    }
}
