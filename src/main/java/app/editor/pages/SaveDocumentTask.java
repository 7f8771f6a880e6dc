package app.editor.pages;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import app.image.StoragePaths;
import com.galvania.file.App;
import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.editor.DocumentEditorFragment;

/**
 * Saves the page collection, then posts the result message and an optional close to the root view.
 */
public class SaveDocumentTask implements Runnable {
    public final boolean closeAfter;
    public final DocumentEditorFragment fragment;
    public final String name;
    public final String path;

    public SaveDocumentTask(DocumentEditorFragment fragment, String path, String name, boolean closeAfter) {
        this.fragment = fragment;
        this.path = path;
        this.name = name;
        this.closeAfter = closeAfter;
    }

    @Override
    public void run() {
        ViewGroup viewGroup;
        Runnable runnable;
        // When no saved path is stored, the save result is reported to the user. Otherwise only a
        // failure is reported.
        if (TextUtils.isEmpty(StoragePaths.savedPath)) {
            // A non-empty result is an error message
            String error = this.fragment.pageCollection.saveImages(this.path, this.name, 0);
            if (!error.isEmpty()) {
                viewGroup = this.fragment.mRoot;
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The editor stays open with its pages, even when closing was requested,
                        // so the unsaved work is not lost.
                        es.dmoral.toasty.Toasty.error(App.getInstance(), error + "!").show();
                    }
                };
            } else {
                viewGroup = this.fragment.mRoot;
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        es.dmoral.toasty.Toasty.success(App.getInstance(), "Save successfully!", Toast.LENGTH_SHORT, true).show();
                        // The start-up intent is sent only when the host activity is MainActivity.
                        if (SaveDocumentTask.this.fragment.getActivity() instanceof MainActivity) {
                            ((MainActivity) SaveDocumentTask.this.fragment.getActivity()).dispatchIntent(new Intent("com.example.documentscanner.permission_start_up"));
                        }
                        if (SaveDocumentTask.this.closeAfter) {
                            SaveDocumentTask.this.fragment.pageCollection.clear();
                            SaveDocumentTask.this.fragment.dismiss();
                        }
                    }
                };
            }
            // Either message appears 350 ms later on the UI thread.
            viewGroup.postDelayed(runnable, 350);
        } else {
            DocumentEditorFragment editorFragment = this.fragment;
            // A document opened at a page (pageIndex 0 or more) is rewritten from 0; pages added to
            // it continue after the stored saved count. A non-empty result is an error message.
            String error;
            if (editorFragment.pageIndex >= 0) {
                error = editorFragment.pageCollection.saveImages(this.path, this.name, 0);
            } else {
                error = editorFragment.pageCollection.saveImages(this.path, this.name, StoragePaths.savedCount);
            }
            this.fragment.mRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // On error the editor stays open with its pages.
                    if (!error.isEmpty()) {
                        es.dmoral.toasty.Toasty.error(App.getInstance(), error + "!").show();
                    } else if (SaveDocumentTask.this.closeAfter) {
                        SaveDocumentTask.this.fragment.pageCollection.clear();
                        SaveDocumentTask.this.fragment.dismiss();
                    }
                }
            }, 350);
        }
        // The loading dialog is hidden right away, before the delayed messages run.
        DocumentEditorFragment.hideLoading(this.fragment);
    }
}
