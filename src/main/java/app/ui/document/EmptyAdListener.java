/*
 * AdListener whose four callbacks all do nothing. The constructor ignores its context, so ad
 * events go unhandled.
 */
package app.ui.document;

import ads.admob.AdListener;

public class EmptyAdListener implements AdListener {
    public EmptyAdListener(AdContext context) {
    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdClicked() {

    }
}
