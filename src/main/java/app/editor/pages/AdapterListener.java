package app.editor.pages;

import app.ui.base.EditorDialog;
import com.galvania.file.ui.editor.DocumentEditorFragment;

/**
 * Holds the fragment and the dialog. No callback methods are defined here.
 */
public class AdapterListener implements EditorDialog.Callback {
    public final EditorDialog dialog;
    public final DocumentEditorFragment fragment;

    public AdapterListener(DocumentEditorFragment fragment, EditorDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
