package app.editor.pages;

import android.os.AsyncTask;

import app.image.StoragePaths;
import com.galvania.file.ui.editor.DocumentEditorFragment;

import java.util.Objects;

/**
 * Only onAdDismissed() acts. The other callbacks are empty.
 */
public class SaveAfterAdListener implements ads.admob.AdListener {

    public final DocumentEditorFragment fragment;

    public SaveAfterAdListener(DocumentEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdDismissed() {
        // Saves under the stored path and closes the editor
        // Saved back into the document's own folder, as the save without an ad does, and closing
        // is always requested.
        Objects.requireNonNull(fragment);
        AsyncTask.execute(new SaveDocumentTask(fragment, StoragePaths.getStorageDir(), StoragePaths.projectName, true));
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdClicked() {
    }
}
