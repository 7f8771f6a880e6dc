package app.editor.pages;

import android.os.AsyncTask;

import app.image.StoragePaths;
import com.galvania.file.ui.editor.DocumentEditorFragment;

import java.util.Objects;

/**
 * Only k() acts. The other callbacks are empty.
 */
public class AdAfterSaveListener implements g.d.a.c.a_2 {

    public final DocumentEditorFragment fragment;

    public AdAfterSaveListener(DocumentEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void l() {
    }

    @Override
    public void k() {
        // Saves under the stored path and closes the editor
        DocumentEditorFragment editorFragment = this.fragment;
        String cacheDirPath = StoragePaths.getCacheDirPath();
        // The stored saved path is passed in the name position, with the cache directory as the
        // path, and closing is always requested.
        String savedPath = StoragePaths.savedPath;
        Objects.requireNonNull(editorFragment);
        AsyncTask.execute(new SaveDocumentTask(editorFragment, cacheDirPath, savedPath, true));
    }

    @Override
    public void m() {
    }

    @Override
    public void onAdClicked() {
    }
}
