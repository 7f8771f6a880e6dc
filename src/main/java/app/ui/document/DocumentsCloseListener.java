/*
 * Click handler whose only action is to dismiss the DocumentsFragment it was built with.
 */
package app.ui.document;

import android.view.View;

public final class DocumentsCloseListener implements View.OnClickListener {
    public final DocumentsFragment host;

    public DocumentsCloseListener(DocumentsFragment fragment) {
        this.host = fragment;
    }

    public final void onClick(View view) {
        this.host.dismiss();
    }
}
