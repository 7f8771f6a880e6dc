/*
 * Click handler that closes its PdfViewFragment by calling dismiss on it.
 */
package app.ui.document;

import android.view.View;

public final class PdfViewCloseListener implements View.OnClickListener {
    public final PdfViewFragment fragment;

    public PdfViewCloseListener(PdfViewFragment pdfViewFragment) {
        this.fragment = pdfViewFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
