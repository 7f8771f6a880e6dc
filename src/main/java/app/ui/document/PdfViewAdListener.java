package app.ui.document;

import ads.admob.AdListener;

/**
 * Ad callbacks for PdfViewFragment. Every event is ignored, and the fragment is not kept.
 */
public class PdfViewAdListener implements AdListener {

    public PdfViewAdListener(PdfViewFragment fragment) {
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
