package app.editor.pages;

import android.util.Log;

import com.galvania.file.ui.editor.DocumentEditorFragment;

public class CloudSuccessListener implements g.g.b.e.l.g_2 {

    public final DocumentEditorFragment fragment;

    public CloudSuccessListener(DocumentEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object obj) {
        // The result must be of this type or the cast throws. Its text is passed to the fragment.
        g.g.e.b.b.a_2 cloudText = (g.g.e.b.b.a_2) obj;
        Log.d("DocumentEditorFragment", "onSuccess:" + cloudText.b);
        DocumentEditorFragment.showRecognizedText(this.fragment, cloudText.b);
    }
}
