/*
 * Success listener for a Play services task that casts the result to its text-result type, logs
 * its b field, and passes that same value to the editor's recognized-text display.
 */
package app.editor.pages;

import android.util.Log;

import com.galvania.file.ui.editor.DocumentEditorFragment;

public class CloudSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    public final DocumentEditorFragment fragment;

    public CloudSuccessListener(DocumentEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the task delivers any other result type.
        g.g.e.b.b.a_2 cloudText = (g.g.e.b.b.a_2) result;
        Log.d("DocumentEditorFragment", "onSuccess:" + cloudText.b);
        DocumentEditorFragment.showRecognizedText(this.fragment, cloudText.b);
    }
}
