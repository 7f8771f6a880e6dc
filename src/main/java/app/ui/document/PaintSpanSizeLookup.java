/*
 * Makes every position in the paint menu grid take owner.spanCount spans, a value read fresh on
 * each call.
 */
package app.ui.document;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galvania.file.ui.fragments.PaintFragment;

public class PaintSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PaintFragment.MenuAdapter owner;

    public PaintSpanSizeLookup(PaintFragment.MenuAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        return owner.spanCount;
    }
}
