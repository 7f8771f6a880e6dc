/*
 * Assigns an InputTextDialog's save and cancel buttons and its text input from the inflated view,
 * and unbind sets them back to null. Each lookup throws, naming the field, if its id is missing
 * from the layout or the view has the wrong class.
 */
package com.galvania.file.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvania.file.R;

public class InputTextDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public InputTextDialog target;

  @UiThread
  public InputTextDialog_ViewBinding(InputTextDialog target, View source) {
    this.target = target;

    target.save = Utils.castView(Utils.findRequiredView(source, R.id.iv_save, "field 'save'"), R.id.iv_save, "field 'save'", ImageView.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.iv_cancel, "field 'cancel'"), R.id.iv_cancel, "field 'cancel'", ImageView.class);
    target.et = Utils.castView(Utils.findRequiredView(source, R.id.et_input, "field 'et'"), R.id.et_input, "field 'et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputTextDialog target = this.target;
    // Calling unbind a second time fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.cancel = null;
    target.et = null;
  }
}
