/*
 * Opens a new DocumentsFragment for the document at the clicked position in the home fragment's
 * list.
 */
package app.ui.document;

import com.galvania.file.ui.fragments.DocumentAdapter;

import app.model.DocumentInfo;

public final class DocumentItemClickListener implements DocumentAdapter.OnItemClickListener {
    public final HomeFragment host;

    public DocumentItemClickListener(HomeFragment homeFragment) {
        this.host = homeFragment;
    }

    public final void onItemClicked(int position) {
        // position must be a valid index into host.documents, or get throws.
        DocumentInfo document = host.documents.get(position);
        DocumentsFragment documentsFragment = new DocumentsFragment(document);
        host.presentFragment(documentsFragment);
    }
}
