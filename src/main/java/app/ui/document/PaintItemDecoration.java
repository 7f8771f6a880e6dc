/*
 * Adds the menu adapter's edgeSpacing before the first item and after the last item of the paint
 * menu list, and leaves all other offsets at zero.
 */
package app.ui.document;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvania.file.ui.fragments.PaintFragment;

public class PaintItemDecoration extends RecyclerView.ItemDecoration {
    public final PaintFragment.MenuAdapter owner;

    public PaintItemDecoration(PaintFragment.MenuAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        if (position == 0) {
            outRect.left = owner.edgeSpacing;
        } else {
            // Incrementing turns the zero-based position into a count: with 5 items, position 4
            // becomes 5 and matches getItemCount. A one-item list gets only the left spacing.
            position++;
            if (position == owner.getItemCount()) {
                outRect.right = owner.edgeSpacing;
            }
        }
    }
}
