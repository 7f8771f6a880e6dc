/*
 * Holds a PdfListFragment as the PDF adapter's options listener.
 */
package app.ui.document;

public final class PdfListOptionsListener implements PdfItemAdapter.OptionsListener {
    public final PdfListFragment fragment;

    public PdfListOptionsListener(PdfListFragment pdfListFragment) {
        this.fragment = pdfListFragment;
    }
}
