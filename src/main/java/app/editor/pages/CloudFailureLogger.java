/*
 * Failure listener for a Play services task that only writes the exception to the debug log under
 * the editor's tag; it does not keep the fragment.
 */
package app.editor.pages;

import android.util.Log;

import com.galvania.file.ui.editor.DocumentEditorFragment;

public class CloudFailureLogger implements com.google.android.gms.tasks.OnFailureListener {

    public CloudFailureLogger(DocumentEditorFragment fragment) {
    }

    @Override
    public void onFailure(Exception exc) {
        Log.d("DocumentEditorFragment", "onFailure:" + exc);
    }
}
