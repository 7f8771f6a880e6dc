package app.ui.document;

public final class PdfDialogCallback implements PdfItemAdapter.PdfItemListener {
    public final PdfListFragment fragment;

    /**
     * Keeps a reference to the PDF list fragment it was created for.
     */
    public PdfDialogCallback(PdfListFragment pdfListFragment) {
        this.fragment = pdfListFragment;
    }
}
