/*
 * Dialog fragment that shows a tips layout. Once its view is created, both the close button and
 * the cancel text send clicks to this fragment. Close only dismisses the dialog. Cancel also turns
 * the show_tips preference off when the checkbox is ticked, then notifies the callback.
 */
package app.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.image.AppPreferences;
import com.galvania.file.R;

public class TipsDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    /**
     * Optional, and only the cancel path calls it; if it is left null, cancel just dismisses.
     */
    public Callback callback;
    public TextView cancelView;
    public CheckBox tipsCheckBox;

    public interface Callback {
        void onTipsDismissed();
    }

    @Override
    public int getTheme() {
        return R.style.DialogDimDisabled;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View closeView = view.findViewById(R.id.close);
        // The close view may be absent from the layout. The cancel view is used without a null
        // check, so the layout must contain it.
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }
        this.tipsCheckBox = view.findViewById(R.id.mcb_tips);
        this.cancelView = view.findViewById(R.id.tv_cancel);
        this.cancelView.setOnClickListener(this);
    }

    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        // Always registers under the fixed "TipsDialog" tag
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // commit only schedules the add, so the dialog appears once the manager runs its pending
        // transactions.
        transaction.add(this, "TipsDialog");
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.tips_dialog_layout, viewGroup, false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.close) {
            if (id == R.id.tv_cancel) {
                if (this.tipsCheckBox.isChecked()) {
                    // This only ever sets the preference to false. An unticked box leaves the
                    // stored value as it was.
                    AppPreferences.getInstance().preferences.edit().putBoolean("show_tips", false).apply();
                }
                // Dismissal is requested before the callback is notified.
                dismiss();
                if (this.callback != null) {
                    this.callback.onTipsDismissed();
                }
            }
        } else {
            dismiss();
        }
    }
}
