package app.ui.document;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

/**
 * A long press starts dragging this holder, but only when the adapter has a callback.
 */
public class ItemTouchLongClickListener implements View.OnLongClickListener {

    public final ScanImageAdapter adapter;
    public final ScanImageAdapter.ViewHolder holder;

    public ItemTouchLongClickListener(ScanImageAdapter adapter, ScanImageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.callback != null) {
            ItemTouchCallback callback = (ItemTouchCallback) adapter.callback;
            ScanImageAdapter.ViewHolder viewHolder = holder;
            e.v.b.k_2 touchHelper = callback.helper.itemTouchHelper;
            // A zero result under this mask is the case the log reports as dragging not enabled.
            if ((touchHelper.m.d(touchHelper.r, viewHolder) & 16711680) == 0) {
                Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
            } else {
                // The holder's view must be a direct child of the RecyclerView this helper
                // controls.
                if (viewHolder.itemView.getParent() != touchHelper.r) {
                    Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                } else {
                    // Any earlier tracker is recycled before a new one is obtained, so only one is
                    // held.
                    VelocityTracker velocityTracker = touchHelper.t;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    touchHelper.t = VelocityTracker.obtain();
                    touchHelper.i = 0.0F;
                    touchHelper.h = 0.0F;
                    touchHelper.o(viewHolder, 2);
                }
            }
        }
        // Always consumes the long press, even when no drag starts.
        return true;
    }
}
