package app.ui.document;

/**
 * Keeps a reference to the home fragment it was created for.
 */
public final class PdfListListener implements e.z.a.e_2.h_2 {
    public final HomeFragment fragment;

    public PdfListListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
