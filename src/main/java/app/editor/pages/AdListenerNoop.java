/*
 * Ad listener that ignores the editor fragment it receives; all four ad callbacks are empty, so ad
 * events change nothing in the editor.
 */
package app.editor.pages;

import com.galvania.file.ui.editor.DocumentEditorFragment;

public class AdListenerNoop implements ads.admob.AdListener {

    public AdListenerNoop(DocumentEditorFragment fragment) {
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
