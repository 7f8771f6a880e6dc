/*
 * Failure listener that only writes the exception to the debug log under the editor's tag, with no
 * separator after the word; the fragment is ignored.
 */
package app.editor.pages;

import android.util.Log;

import com.galvania.file.ui.editor.DocumentEditorFragment;

public class OcrFailureLogger implements com.google.android.gms.tasks.OnFailureListener {

    public OcrFailureLogger(DocumentEditorFragment fragment) {
    }

    @Override
    public void onFailure(Exception exc) {
        Log.d("DocumentEditorFragment", "onFailure" + exc);
    }
}
