/*
 * Holds a PdfListFragment as the PDF adapter's open listener.
 */
package app.ui.document;

public final class PdfListOpenListener implements PdfItemAdapter.OpenListener {
    public final PdfListFragment fragment;

    public PdfListOpenListener(PdfListFragment pdfListFragment) {
        this.fragment = pdfListFragment;
    }
}
