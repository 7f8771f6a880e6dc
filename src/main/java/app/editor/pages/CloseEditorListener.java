/*
 * Dialog listener that closes the editor fragment when one of its two close options is picked; any
 * other option value leaves the editor open and unchanged.
 */
package app.editor.pages;

import app.ui.base.EditorDialog;
import com.galvania.file.ui.editor.DocumentEditorFragment;

import java.util.Objects;

public final class CloseEditorListener implements EditorDialog.Listener {
    public final DocumentEditorFragment fragment;

    public final void onOptionSelected(int option) {
        Objects.requireNonNull(fragment);
        // Option 1 discards the pages before closing, option 2 just closes
        if (option != 1) {
            if (option != 2) {
                return;
            }
        } else {
            // Both fields are cleared before dismiss is called.
            fragment.pageCollection = null;
            fragment.documents = null;
        }
        fragment.dismiss();
    }

    public CloseEditorListener(DocumentEditorFragment fragment) {
        this.fragment = fragment;
    }
}
