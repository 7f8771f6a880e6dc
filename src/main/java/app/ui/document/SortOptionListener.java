package app.ui.document;

import app.ui.dialogs.SortDialog;

/**
 * Keeps a reference to the home fragment it was created for.
 */
public class SortOptionListener implements SortDialog.OptionSelectListener {
    public final HomeFragment fragment;

    public SortOptionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
