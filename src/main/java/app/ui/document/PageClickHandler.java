package app.ui.document;

import com.galvania.file.ui.editor.DocumentEditorFragment;

import app.model.DocumentInfo;
import app.image.StoragePaths;
import app.ui.dialogs.AddPicDialog;

import java.util.List;

public final class PageClickHandler implements DocumentsAdapter.PickerListener {
    public final DocumentsFragment host;

    public PageClickHandler(DocumentsFragment fragment) {
        this.host = fragment;
    }

    public final void onPickerResult(boolean isAddItem, int position) {
        DocumentsFragment fragment = this.host;
        // The add tile opens the picker dialog and ignores position.
        if (isAddItem) {
            // No dialog when the fragment is not attached to an activity.
            if (fragment.getActivity() != null) {
                // New pages are added to this document, numbered after its pages.
                StoragePaths.savedPath = fragment.settings.path;
                AddPicDialog dialog = new AddPicDialog();
                dialog.show(fragment.getChildFragmentManager(), "Add Pic");
                dialog.listener = new DocumentsAddPicListener(fragment);
            }
        } else {
            // Set before the editor opens.
            StoragePaths.savedPath = fragment.settings.path;
            DocumentEditorFragment infoList = new DocumentEditorFragment();
            List<DocumentInfo> list = fragment.documents;
            // The editor gets its own list of the pages, without the trailing "last" entry (the add
            // tile).
            infoList.documents.addAll(list.subList(0, list.size() - 1));
            infoList.pageIndex = position;
            fragment.presentFragment(infoList);
        }
    }
}
