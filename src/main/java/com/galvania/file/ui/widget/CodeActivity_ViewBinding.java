/*
 * ButterKnife binding for CodeActivity: the constructor looks up back_button, root and pick_photo
 * in the given view and casts each into the activity's field, and unbind nulls those fields and
 * forgets the target.
 */
package com.galvania.file.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvania.file.R;

public class CodeActivity_ViewBinding implements Unbinder {
    public CodeActivity target;

    public CodeActivity_ViewBinding(CodeActivity target, View source) {
        this.target = target;

        target.back_button = Utils.castView(Utils.findRequiredView(source, R.id.back_button, "field 'back_button'"), R.id.back_button, "field 'back_button'", ImageView.class);
        target.mRoot = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'mRoot'"), R.id.root, "field 'mRoot'", FrameLayout.class);
        target.pick_photo = Utils.castView(Utils.findRequiredView(source, R.id.pick_photo, "field 'pick_photo'"), R.id.pick_photo, "field 'pick_photo'", ImageView.class);
    }

    @Override
    public void unbind() {
        CodeActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_button = null;
        target.mRoot = null;
        target.pick_photo = null;
    }
}
