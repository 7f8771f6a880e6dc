/*
 * Opens the tapped row's PDF by handing its path to a new PdfViewFragment presented by the owning
 * list fragment.
 */
package app.ui.document;

import android.view.View;

/**
 * Opens the tapped PDF in a PdfViewFragment. The listener must be a PdfListOpenListener.
 */
public final class PdfItemClickListener implements View.OnClickListener {
    public final PdfItemAdapter adapter;
    public final int position;

    public PdfItemClickListener(PdfItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PdfItemAdapter.OpenListener item = adapter.openListener;
        if (item != null) {
            PdfListFragment fragment = ((PdfListOpenListener) item).fragment;
            // The path is read from fragment.pdfFiles at tap time, so position must still be
            // inside that list. newInstance keeps the path in the new fragment's arguments.
            PdfViewFragment pdfViewFragment = PdfViewFragment.newInstance(fragment.pdfFiles.get(position).path);
            fragment.presentFragment(pdfViewFragment);
        }
    }
}
