/*
 * Page tiles can be dragged in all four directions, and the documents list and adapter follow each
 * step. Files are renamed only after the drop, when clearView renumbers every page and rebinds all
 * tiles. Type 1 views, the add tile, can be neither dragged nor used as a drop target.
 */
package app.ui.document;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DocumentInfo;

import java.io.File;
import java.util.List;

/**
 * Drag to reorder the pages of DocumentsFragment (its itemTouchHelper starts the drag on a long
 * press). When the page is dropped, the folder's files are renumbered 0.jpg, 1.jpg, ... in the
 * new order.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    public final DocumentsFragment helper;
    /**
     * Set by any onMove and cleared on drop, so files are renamed once per drag and not at all
     * when a tile goes back unmoved.
     */
    public boolean moved;

    public ItemTouchCallback(DocumentsFragment helper) {
        this.helper = helper;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The add tile stays last.
        if (viewHolder.getItemViewType() == 1) {
            return 0;
        }
        // Swipe flags are 0, so the helper never calls onSwiped.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // False turns off the helper's built-in long-press start, so a drag begins only when the
        // fragment starts one.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (target.getItemViewType() == 1) {
            return false;
        }
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<DocumentInfo> pages = helper.documents;
        // Moving 0 to 2 in [A, B, C, add] gives [B, C, A, add].
        pages.add(to, pages.remove(from));
        helper.adapter.notifyItemMoved(from, to);
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (moved) {
            moved = false;
            renumberPages(helper.documents);
            helper.adapter.notifyDataSetChanged();
        }
    }

    /** Renames the page files to their list positions, through temporary names so none collide. */
    public static void renumberPages(List<DocumentInfo> pages) {
        // Example: [1.jpg, 0.jpg] becomes 0.jpg.tmp and 1.jpg.tmp, then 0.jpg and 1.jpg. Renaming
        // 1.jpg straight to 0.jpg would run into the existing 0.jpg.
        int count = 0;
        for (DocumentInfo page : pages) {
            if (!DocumentsAdapter.isAddTile(page)) {
                File file = new File(page.path);
                File temp = new File(file.getParent(), count++ + ".jpg.tmp");
                file.renameTo(temp);
                page.path = temp.getPath();
            }
        }
        count = 0;
        for (DocumentInfo page : pages) {
            if (!DocumentsAdapter.isAddTile(page)) {
                File temp = new File(page.path);
                page.title = count++ + ".jpg";
                File file = new File(temp.getParent(), page.title);
                temp.renameTo(file);
                page.path = file.getPath();
            }
        }
    }
}
