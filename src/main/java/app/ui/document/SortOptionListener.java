package app.ui.document;

import app.ui.dialogs.SortDialog;

/**
 * The sort dialog's host: SortModeChangeListener applies the chosen mode to this fragment.
 */
public class SortOptionListener implements SortDialog.SortListener {
    public final HomeFragment fragment;

    public SortOptionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
