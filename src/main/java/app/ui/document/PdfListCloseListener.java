/*
 * Click handler that closes its PdfListFragment by calling dismiss on it.
 */
package app.ui.document;

import android.view.View;

public final class PdfListCloseListener implements View.OnClickListener {
    public final PdfListFragment fragment;

    public PdfListCloseListener(PdfListFragment pdfListFragment) {
        this.fragment = pdfListFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
