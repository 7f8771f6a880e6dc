/*
 * Click handler for the save-name dialog. It reads the typed name and runs a SaveDocumentTask on a
 * background thread, targeting the cache directory path and passing on whether the editor should
 * close afterwards.
 */
package app.editor.pages;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;

import app.image.StoragePaths;
import com.galvania.file.ui.editor.DocumentEditorFragment;

import java.util.Objects;

public class SaveDialogListener implements DialogInterface.OnClickListener {
    public final boolean closeAfter;
    public final DocumentEditorFragment fragment;
    public final EditText input;

    public SaveDialogListener(DocumentEditorFragment fragment, EditText editText, boolean closeAfter) {
        this.fragment = fragment;
        this.input = editText;
        this.closeAfter = closeAfter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The name is read at click time, and an empty name is passed on unchanged.
        String name = this.input.getText().toString();
        Objects.requireNonNull(fragment);
        AsyncTask.execute(new SaveDocumentTask(fragment, StoragePaths.getCacheDirPath(), name, closeAfter));
    }
}
