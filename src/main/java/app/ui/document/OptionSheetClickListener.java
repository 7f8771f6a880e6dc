/*
 * Opens the options bottom sheet for the PDF row at position, reached through the adapter's
 * options listener and its PdfListFragment.
 */
package app.ui.document;

import android.view.View;

import app.ui.dialogs.OptionBottomSheet;

public final class OptionSheetClickListener implements View.OnClickListener{
    public final PdfItemAdapter adapter;
    public final int position;

    public OptionSheetClickListener(PdfItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PdfItemAdapter.OptionsListener item = adapter.optionsListener;
        if (item != null) {
            // The cast holds only when optionsListener is a PdfListOptionsListener, as
            // PdfListFragment sets it.
            PdfListFragment fragment = ((PdfListOptionsListener) item).fragment;
            int[] labels = fragment.optionLabels;
            PdfListFragment.OptionMenuHandler handler = fragment.optionListener;
            // The fragment keeps a single handler, so each tap overwrites its context and
            // position. The option picked next then acts on this row.
            handler.context = fragment.getActivity();
            handler.position = position;
            OptionBottomSheet sheet = new OptionBottomSheet();
            sheet.options = labels;
            sheet.listener = handler;
            // The sheet is stored so the handler can dismiss it after an option is picked.
            fragment.optionSheet = sheet;
            sheet.show(fragment.getFragmentManager(), "OptionBottomSheet");
        }
    }
}
