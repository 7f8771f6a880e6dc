/*
 * Ad callbacks for the PDF list screen. Each of the four events is ignored, and the fragment
 * passed in is not kept.
 */
package app.ui.document;

import ads.admob.AdListener;

public class PdfListAdListener implements AdListener {

    public PdfListAdListener(PdfListFragment fragment) {
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdClicked() {

    }
}
