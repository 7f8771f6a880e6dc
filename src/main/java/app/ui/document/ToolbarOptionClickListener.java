package app.ui.document;

import android.view.View;

import com.galvania.file.R;
import com.galvania.file.ui.fragments.PaintFragment;

public class ToolbarOptionClickListener implements View.OnClickListener {
    public final int position;
    public final PaintFragment.MenuItem2 item;
    public final PaintFragment.MenuAdapter.MenuViewHolder holder;

    public ToolbarOptionClickListener(PaintFragment.MenuAdapter.MenuViewHolder holder, PaintFragment.MenuItem2 item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Stored first; the notifyDataSetChanged at the end rebinds so the highlight follows the
        // tapped option.
        holder.adapter.selectedPosition = position;
        // Each mode reads its own slot of selectedIndexes: 0 for color, and mosaicIndex,
        // widthIndex and eraserIndex for the others. An unmatched titleRes changes only the
        // selection.
        switch (item.titleRes) {
            case R.string.signature_paint_color:
                holder.adapter.fragment.mode = 0;
                holder.adapter.fragment.colorAdapter.setData(holder.adapter.fragment.colorIds,
                        holder.adapter.fragment.mode);
                // Reapplies the stored color with the stored brush width.
                int color = holder.adapter.fragment.colorIds[holder.adapter.fragment.selectedIndexes[0]];
                int colorWidth = holder.adapter.fragment.sizes[holder.adapter.fragment.selectedIndexes[holder.adapter.fragment.widthIndex]];
                holder.adapter.fragment.applyColor(color, colorWidth);
                break;
            case R.string.signature_paint_mosaic:
                // Reapplies the stored mosaic image with the stored brush width.
                holder.adapter.fragment.mode = holder.adapter.fragment.mosaicIndex;
                holder.adapter.fragment.colorAdapter.setData(holder.adapter.fragment.imageResIds,
                        holder.adapter.fragment.mode);
                int res = holder.adapter.fragment.imageResIds[holder.adapter.fragment.selectedIndexes[holder.adapter.fragment.mosaicIndex]];
                int size = holder.adapter.fragment.sizes[holder.adapter.fragment.selectedIndexes[holder.adapter.fragment.widthIndex]];
                holder.adapter.fragment.applyImage(res, size);
                break;
            case R.string.signature_paint_width:
                holder.adapter.fragment.mode = holder.adapter.fragment.widthIndex;
                holder.adapter.fragment.colorAdapter.setData(holder.adapter.fragment.sizes,
                        holder.adapter.fragment.mode);
                // A mosaic index above 0 means a mosaic image is active, so the width goes to it;
                // index 0 falls back to color drawing.
                if (holder.adapter.fragment.selectedIndexes[holder.adapter.fragment.mosaicIndex] > 0) {
                    int res1 = holder.adapter.fragment.imageResIds[holder.adapter.fragment.selectedIndexes[holder.adapter.fragment.mosaicIndex]];
                    int size1 = holder.adapter.fragment.sizes[holder.adapter.fragment.selectedIndexes[holder.adapter.fragment.widthIndex]];
                    holder.adapter.fragment.applyImage(res1, size1);
                }
                else {
                    int color1 = holder.adapter.fragment.colorIds[holder.adapter.fragment.selectedIndexes[0]];
                    int width1 = holder.adapter.fragment.sizes[holder.adapter.fragment.selectedIndexes[holder.adapter.fragment.widthIndex]];
                    holder.adapter.fragment.applyColor(color1, width1);
                }
                break;
            case R.string.signature_paint_eraser:
                // The eraser keeps its own size slot, separate from the brush width.
                holder.adapter.fragment.mode = holder.adapter.fragment.eraserIndex;
                holder.adapter.fragment.colorAdapter.setData(holder.adapter.fragment.sizes,
                       holder.adapter.fragment.mode);
                int size2 = holder.adapter.fragment.sizes[holder.adapter.fragment.
                        selectedIndexes[holder.adapter.fragment.eraserIndex]];
                // Only the eraser width changes here; color and image are left as they were.
                holder.adapter.fragment.paintView.setEraserWidth(size2);
        }
        holder.adapter.notifyDataSetChanged();
    }
}
