/*
 * Binds the paint layout's views to PaintFragment fields and wires four click handlers: back,
 * undo, redo and save. Undo and redo walk paintView's history list with historyIndex pointing at
 * the last applied entry. An entry that covers all layers changes every layer's path list, and any
 * other entry changes only its own layer. Save renders and crops the drawing, then replaces the
 * current page in the editor's page collection and adapter. unbind clears these fields and
 * detaches the listeners.
 */
package com.galvania.file.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvania.file.R;
import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.galvania.file.util.sticker.paint.GraffitiOverlayView;
import com.galvania.file.util.sticker.paint.HolderItem;

import app.model.Page;
import app.editor.pages.PhotoPageAdapter;

public class PaintFragment_ViewBinding implements Unbinder {
  public PaintFragment target;

  /**
   * Views that get a listener are kept here so unbind can detach them.
   */
  public View viewBackButton;

  public View viewIvBack;

  public View viewIvNext;

  public View viewActionButtonTop;

  public PaintFragment_ViewBinding(final PaintFragment target, View source) {
    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'back'");
    Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    viewBackButton = view;
    // Wrapped in DebouncingOnClickListener, as are the other three handlers, so a second click on
    // any of them right after the first is ignored. Nothing happens if the fragment is no longer
    // attached to an activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (target.getActivity() != null) {
          target.getActivity().onBackPressed();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'delete'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // undo the latest history entry
        GraffitiOverlayView paintView = target.paintView;
        int index = paintView.historyIndex;
        // An index of -1 means nothing is left to undo; the view is still redrawn and the listener
        // still notified.
        if (index >= 0) {
          HolderItem item = paintView.history.get(index);
          if (item.allLayers) {
            for (int i = 0; i < paintView.layers.size(); i++) {
              // Removes the path from each layer that holds it, so one entry can undo a stroke
              // present in all layers.
              paintView.layers.get(i).paths.remove(item.path);
            }
          } else {
            item.layer.paths.remove(item.path);
          }
          paintView.historyIndex--;
        }
        paintView.postInvalidate();
        // paintSizeListener is set in onViewCreated, so these clicks rely on that having run.
        paintView.paintSizeListener.onStepChanged(paintView.getPaintSize());
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'next'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // redo the next history entry
        GraffitiOverlayView paintView = target.paintView;
        // Example: with 3 entries and historyIndex 1, entry 2 is redone and the index becomes 2,
        // after which redo does nothing until new history is added.
        if (paintView.historyIndex < paintView.history.size() - 1) {
          HolderItem item = paintView.history.get(paintView.historyIndex + 1);
          if (item.allLayers) {
            for (int i = 0; i < paintView.layers.size(); i++) {
              paintView.layers.get(i).paths.add(item.path);
            }
          } else {
            item.layer.paths.add(item.path);
          }
          paintView.historyIndex++;
        }
        paintView.postInvalidate();
        paintView.paintSizeListener.onStepChanged(paintView.getPaintSize());
      }
    });
    target.mMenuRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.menu_recycler_view, "field 'mMenuRecyclerView'"), R.id.menu_recycler_view, "field 'mMenuRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_paint, "field 'recyclerView'"), R.id.rv_paint, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.action_button_top, "field 'actionButtonTop' and method 'save'");
    Utils.castView(view, R.id.action_button_top, "field 'actionButtonTop'", TextView.class);
    viewActionButtonTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        GraffitiOverlayView paintView = target.paintView;
        Bitmap bitmap = Bitmap.createBitmap(paintView.getMeasuredWidth(), paintView.getMeasuredHeight(),
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paintView.drawLayers(canvas, true);
        canvas.save();
        // crop the drawing to the area of the edited image
        RectF bitmapRect = paintView.bitmapRect;
        // The int casts truncate bitmapRect, so a left edge of 10.7 starts the crop at pixel 10.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (int) bitmapRect.left, (int) bitmapRect.top,
            (int) bitmapRect.width(), (int) paintView.bitmapRect.height());
        // The cast requires that saveListener holds a DocumentEditorFragment.PaintSaveHandler,
        // which links back to the editor fragment.
        DocumentEditorFragment.PaintSaveHandler handler = (DocumentEditorFragment.PaintSaveHandler) target.saveListener;
        Page page = new Page();
        page.original = cropped;
        DocumentEditorFragment editor = handler.editorFragment;
        // The new page keeps the old page's path, so only its image changes.
        page.path = editor.pageCollection.getPage(editor.currentPage).path;
        // Document and adapter lists are both replaced at currentPage so they stay in step.
        editor.pageCollection.getPages().set(editor.currentPage, page);
        PhotoPageAdapter pageAdapter = editor.adapter;
        int index = editor.currentPage;
        pageAdapter.pages.set(index, page);
        pageAdapter.notifyItemChanged(index);
        // Closes the paint screen only after both lists hold the new page and the adapter has been
        // told.
        target.dismiss();
      }
    });
    target.paintView = Utils.castView(Utils.findRequiredView(source, R.id.paint_view, "field 'paintView'"), R.id.paint_view, "field 'paintView'", GraffitiOverlayView.class);
    target.pvContainer = Utils.castView(Utils.findRequiredView(source, R.id.rl_pv, "field 'pvContainer'"), R.id.rl_pv, "field 'pvContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PaintFragment target = this.target;
    // A second unbind throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.ivBack = null;
    target.ivNext = null;
    target.mMenuRecyclerView = null;
    target.recyclerView = null;
    target.paintView = null;
    target.pvContainer = null;

    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewActionButtonTop.setOnClickListener(null);
    viewActionButtonTop = null;
  }
}
