package app.ui.document;

import ads.admob.AdListener;

/**
 * Ad callbacks for DocumentsFragment. Every event is ignored, and the fragment is not kept.
 */
public class DocumentsAdListener implements AdListener {

    public DocumentsAdListener(DocumentsFragment fragment) {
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
