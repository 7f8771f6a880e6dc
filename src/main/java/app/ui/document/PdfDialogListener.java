package app.ui.document;

/**
 * Keeps a reference to the PDF list fragment it was created for.
 */
public final class PdfDialogListener implements PdfItemAdapter.PdfItemSelectionListener {
    public final PdfListFragment fragment;

    public PdfDialogListener(PdfListFragment pdfListFragment) {
        this.fragment = pdfListFragment;
    }
}
