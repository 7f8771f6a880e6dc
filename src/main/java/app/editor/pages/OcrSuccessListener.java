/*
 * Success listener that casts the task result to its text-finding type, logs its b field, and
 * passes that value to the editor's recognized-text display.
 */
package app.editor.pages;

import android.util.Log;

import com.galvania.file.ui.editor.DocumentEditorFragment;

public class OcrSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    public final DocumentEditorFragment fragment;

    public OcrSuccessListener(DocumentEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException for any other result type.
        g.g.d.v.b.f.b findText = (g.g.d.v.b.f.b) result;
        Log.d("DocumentEditorFragment", "onSuccess:" + findText.b);
        DocumentEditorFragment.showRecognizedText(this.fragment, findText.b);
    }
}
