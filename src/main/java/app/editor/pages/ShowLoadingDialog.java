/*
 * Creates a new loading dialog, stores it on the fragment so DismissLoadingDialog can close it
 * later, and shows it through the child fragment manager. Any exception is printed and swallowed.
 */
package app.editor.pages;

import com.galvania.file.ui.dialog.LoadingScreenDialog;
import com.galvania.file.ui.editor.DocumentEditorFragment;

public class ShowLoadingDialog implements Runnable {
    public final DocumentEditorFragment fragment;

    public ShowLoadingDialog(DocumentEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            this.fragment.getContext();
            this.fragment.loadingDialog = new LoadingScreenDialog();
            this.fragment.loadingDialog.show(this.fragment.getChildFragmentManager(), "LoadingScreenDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
