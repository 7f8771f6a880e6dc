/*
 * Closes the editor's loading dialog if one is set and clears the fragment's reference to it.
 */
package app.editor.pages;

import com.galvania.file.ui.editor.DocumentEditorFragment;

import java.util.Objects;

public final class DismissLoadingDialog implements Runnable {
    public final DocumentEditorFragment fragment;

    public @Override void run() {
        Objects.requireNonNull(fragment);
        // Any exception from dismissing is printed and swallowed. In that case the reference is
        // not cleared, because the assignment below is skipped.
        try {
            androidx.fragment.app.DialogFragment dialog = fragment.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
                fragment.loadingDialog = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public DismissLoadingDialog(DocumentEditorFragment fragment) {
        this.fragment = fragment;
    }
}
