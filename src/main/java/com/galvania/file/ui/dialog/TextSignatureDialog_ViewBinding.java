/*
 * Binds a TextSignatureDialog to its layout. The constructor finds each required view by ID and
 * checks its type. It stores the paint view, the clear text and the save and cancel icons on the
 * dialog. unbind nulls those four fields and throws if called a second time.
 */
package com.galvania.file.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvania.file.R;
import com.galvania.file.util.sticker.StickerView;
import com.xinlan.imageeditlibrary.editimage.view.CustomPaintView;

public class TextSignatureDialog_ViewBinding implements Unbinder {
  public TextSignatureDialog target;

  public TextSignatureDialog_ViewBinding(TextSignatureDialog target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong type fails binding, so the layout must contain all five
    // IDs, sticker_back included.
    target.custom_paint_view = Utils.castView(Utils.findRequiredView(source, R.id.custom_paint_view, "field 'custom_paint_view'"), R.id.custom_paint_view, "field 'custom_paint_view'", CustomPaintView.class);
    StickerView stickerBack = Utils.castView(Utils.findRequiredView(source, R.id.sticker_back, "field 'stickerBack'"), R.id.sticker_back, "field 'stickerBack'", StickerView.class);
    target.clear = Utils.castView(Utils.findRequiredView(source, R.id.tv_clear, "field 'clear'"), R.id.tv_clear, "field 'clear'", TextView.class);
    target.save = Utils.castView(Utils.findRequiredView(source, R.id.iv_save, "field 'save'"), R.id.iv_save, "field 'save'", ImageView.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.iv_cancel, "field 'cancel'"), R.id.iv_cancel, "field 'cancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind call throw.
    TextSignatureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_paint_view = null;
    target.clear = null;
    target.save = null;
    target.cancel = null;
  }
}
