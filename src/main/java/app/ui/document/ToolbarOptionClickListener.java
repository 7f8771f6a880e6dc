/*
 * Click handler for one paint menu entry. It marks the entry selected, switches the
 * PaintFragment's mode by the entry's title resource, loads the matching options into
 * optionAdapter and applies the current choice to the paint view. selectedIndexes holds one chosen
 * index per mode: slot 0 for color, and the mosaicIndex, widthIndex and eraserIndex slots for the
 * others. mode doubles as the slot number passed to setData.
 */
package app.ui.document;

import android.view.View;

import com.galvania.file.R;
import com.galvania.file.ui.fragments.PaintFragment;

import app.share.sticker.effect.EffectSpec;

public class ToolbarOptionClickListener implements View.OnClickListener {
    public final int position;
    public final PaintFragment.PaintMenuItem item;
    public final PaintFragment.MenuAdapter.MenuViewHolder holder;

    public ToolbarOptionClickListener(PaintFragment.MenuAdapter.MenuViewHolder holder, PaintFragment.PaintMenuItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // This is set before the switch so the final notifyDataSetChanged rebinds with this entry
        // selected.
        holder.adapter.selectedPosition = position;
        // Only the four titles below are handled. An entry with any other titleRes only moves the
        // selection.
        switch (item.titleRes) {
            case R.string.signature_paint_color:
                // Color mode uses slot 0 of selectedIndexes.
                holder.adapter.getFragment().mode = 0;
                holder.adapter.getFragment().optionAdapter.setData(holder.adapter.getFragment().colorIds,
                        holder.adapter.getFragment().mode);
                // For example, selectedIndexes[0] = 2 picks colorIds[2], and the width slot picks
                // the stroke size from sizes.
                int color = holder.adapter.getFragment().colorIds[holder.adapter.getFragment().selectedIndexes[0]];
                int colorWidth = holder.adapter.getFragment().sizes[holder.adapter.getFragment().selectedIndexes[holder.adapter.getFragment().widthIndex]];
                holder.adapter.getFragment().applyColor(color, colorWidth);
                break;
            case R.string.signature_paint_mosaic:
                // Setting mode to mosaicIndex makes the option list and later picks use the mosaic
                // slot.
                holder.adapter.getFragment().mode = holder.adapter.getFragment().mosaicIndex;
                holder.adapter.getFragment().optionAdapter.setData(holder.adapter.getFragment().imageResIds,
                        holder.adapter.getFragment().mode);
                int res = holder.adapter.getFragment().imageResIds[holder.adapter.getFragment().selectedIndexes[holder.adapter.getFragment().mosaicIndex]];
                int size = holder.adapter.getFragment().sizes[holder.adapter.getFragment().selectedIndexes[holder.adapter.getFragment().widthIndex]];
                holder.adapter.getFragment().applyImage(res, size);
                break;
            case R.string.signature_paint_width:
                // Width mode only changes size, then re-applies the active brush so the new width
                // takes effect. The check below reads the last entry of paintView.layers, so that
                // list must not be empty here.
                holder.adapter.getFragment().mode = holder.adapter.getFragment().widthIndex;
                holder.adapter.getFragment().optionAdapter.setData(holder.adapter.getFragment().sizes,
                        holder.adapter.getFragment().mode);
                // A mosaic image as the latest effect layer means the mosaic brush is active, so the
                // width goes to it; otherwise color drawing.
                if (holder.adapter.getFragment().paintView.layers.get(holder.adapter.getFragment().paintView.layers.size() - 1).spec.type == EffectSpec.EffectType.IMAGE) {
                    int mosaicRes = holder.adapter.getFragment().imageResIds[holder.adapter.getFragment().selectedIndexes[holder.adapter.getFragment().mosaicIndex]];
                    int mosaicWidth = holder.adapter.getFragment().sizes[holder.adapter.getFragment().selectedIndexes[holder.adapter.getFragment().widthIndex]];
                    holder.adapter.getFragment().applyImage(mosaicRes, mosaicWidth);
                }
                else {
                    int brushColor = holder.adapter.getFragment().colorIds[holder.adapter.getFragment().selectedIndexes[0]];
                    int brushWidth = holder.adapter.getFragment().sizes[holder.adapter.getFragment().selectedIndexes[holder.adapter.getFragment().widthIndex]];
                    holder.adapter.getFragment().applyColor(brushColor, brushWidth);
                }
                break;
            case R.string.signature_paint_eraser:
                // The eraser has its own slot in selectedIndexes, so its width is remembered apart
                // from the brush width.
                holder.adapter.getFragment().mode = holder.adapter.getFragment().eraserIndex;
                holder.adapter.getFragment().optionAdapter.setData(holder.adapter.getFragment().sizes,
                       holder.adapter.getFragment().mode);
                int eraserWidth = holder.adapter.getFragment().sizes[holder.adapter.getFragment().
                        selectedIndexes[holder.adapter.getFragment().eraserIndex]];
                // Only the eraser width changes in this branch, and no brush is re-applied.
                holder.adapter.getFragment().paintView.setEraserWidth(eraserWidth);
        }
        // This rebinds every menu row so they reflect the new selectedPosition.
        holder.adapter.notifyDataSetChanged();
    }
}
