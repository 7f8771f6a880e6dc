/*
 * Handles the home toolbar's menu items for a HomeFragment. One item starts CodeActivity for a
 * result, one flips the document list between two view types and saves the choice, and one opens a
 * sort dialog. Every item, known or not, returns true, so the click always counts as handled.
 */
package app.ui.document;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvania.file.R;
import com.galvania.file.ui.fragments.DocumentAdapter;
import com.galvania.file.ui.widget.CodeActivity;

import app.image.AppPreferences;
import app.ui.dialogs.SortDialog;

public final class HomeMenuListener implements Toolbar.OnMenuItemClickListener {

    public final HomeFragment fragment;

    public HomeMenuListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.code: {
                Intent intent = new Intent(fragment.getActivity(), CodeActivity.class);
                // The result comes back to the fragment's onActivityResult under request code
                // 11010, so the handler there must check for this same number.
                fragment.startActivityForResult(intent, 11010);
                return true;
            }
            case R.id.view_type: {
                DocumentAdapter adapter = fragment.documentAdapter;
                // Flips between 0 and 1, and any other stored value becomes 0. The new type is
                // saved under "list_view_type" before the rows are redrawn.
                adapter.viewType = adapter.viewType == 0 ? 1 : 0;
                AppPreferences.getInstance().preferences.edit().putInt("list_view_type", adapter.viewType).apply();
                // Redraws every row in the static shared item list so each one rebinds with the
                // new view type.
                adapter.notifyItemRangeChanged(0, DocumentAdapter.items.size());
                int viewType = fragment.documentAdapter.viewType;
                int iconId = R.drawable.ic_baseline_grid_on_24;
                // The icon shows the other layout: type 0 gets the list icon and type 1 the grid
                // icon.
                if (viewType == 0) {
                    iconId = R.drawable.ic_baseline_list_alt_24;
                } else if (viewType != 1) {
                    return true;
                }
                item.setIcon(iconId);
                return true;
            }
            case R.id.order: {
                final SortDialog dialogFragment = new SortDialog();
                androidx.fragment.app.FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                ft.add(dialogFragment, "Sort");
                ft.commit();
                // The sort choice goes back to the fragment through SortOptionListener. With no
                // return here, control falls into the default case and returns true.
                dialogFragment.listener = new SortOptionListener(fragment);
            }
            default:
                return true;
        }
    }
}
