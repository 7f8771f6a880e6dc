/*
 * Starts a drag of the long-pressed row through the item touch helper reached from the adapter's
 * callback, which must be an ItemTouchCallback.
 */
package app.ui.document;

import android.view.View;

public class ItemTouchLongClickListener implements View.OnLongClickListener {

    public final DocumentsAdapter adapter;
    public final DocumentsAdapter.ViewHolder holder;

    public ItemTouchLongClickListener(DocumentsAdapter adapter, DocumentsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.callback != null) {
            ItemTouchCallback callback = (ItemTouchCallback) adapter.callback;
            callback.helper.itemTouchHelper.startDrag(holder);
        }
        // The long press counts as handled even when no callback is set, so no click follows it.
        return true;
    }
}
