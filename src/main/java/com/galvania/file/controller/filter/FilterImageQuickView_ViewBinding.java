/*
 * Binds the overlay layout to a FilterImageQuickView. The constructor looks up each required view
 * by id, casts it, stores it in the target's fields and attaches click handlers. Back and cancel
 * both call dismiss, and save reports the chosen filter. unbind clears those fields and handlers
 * and can run only once.
 */
package com.galvania.file.controller.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvania.file.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FilterImageQuickView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public FilterImageQuickView target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  public View backView;

  public View cancelView;

  public View saveView;

  public FilterImageQuickView_ViewBinding(final FilterImageQuickView target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.castView(Utils.findRequiredView(source, R.id.image_view, "field 'mImageView'"), R.id.image_view, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    // The cast result is discarded; it only checks that the view is an ImageView, since the target
    // has no field for it.
    Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Debounced clicks ignore rapid repeats, so a double tap does not start dismiss twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
    target.mStatusView = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'cancel'");
    Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
    target.mRvFilter = Utils.castView(Utils.findRequiredView(source, R.id.rv_filter, "field 'mRvFilter'"), R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
    // The parent is only checked for presence and type and is not stored anywhere.
    Utils.castView(Utils.findRequiredView(source, R.id.constraint_parent, "field 'mConstraintParent'"), R.id.constraint_parent, "field 'mConstraintParent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'save'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    // Example: with selectedIndex 1, filterOrder[1] is 3, so onFilterSelected(3) is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A listener that is only a plain Listener gets nothing on save. The filter passed is the
        // one shown at the selected position.
        if (target.listener instanceof FilterImageQuickView.FilterSelectListener) {
          ((FilterImageQuickView.FilterSelectListener) target.listener).onFilterSelected(target.filterOrder[target.selectedIndex]);
        }
      }
    });
  }

  @Override
  public void unbind() {
    FilterImageQuickView target = this.target;
    // A second unbind call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mStatusView = null;
    target.mRvFilter = null;
    target.mTvSave = null;

    // Detaching the listeners drops their references to the target, so the views no longer point
    // at the quick view.
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
