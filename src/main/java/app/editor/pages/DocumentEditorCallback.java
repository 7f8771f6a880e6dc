package app.editor.pages;

import com.galvania.file.ui.editor.DocumentEditorFragment;

/**
 * Only holds the fragment. No behaviour is defined here.
 */
public class DocumentEditorCallback implements g.r.a.f_2 {

    public final DocumentEditorFragment fragment;

    public DocumentEditorCallback(DocumentEditorFragment fragment) {
        this.fragment = fragment;
    }
}
