/*
 * Binds the views of a CropEdgeQuickView layout to the view's fields and wires five clickable
 * views to its save callback or to finishWithAction. The constructor finds each required view in
 * source, casts it where needed and stores it on the target. It also keeps the clickable views in
 * this binding's own fields so unbind can later detach their listeners. The two save buttons sync
 * the marker view with cropData.corners and then call onSave. Back and retake finish with 4,
 * keep-scanner with 5. unbind must run at most once per binding.
 */
package com.galvania.file.controller.picker;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.galvania.file.R;
import com.galvania.file.controller.filter.FilterImageView;
import com.galvania.file.ui.widget.MarkerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CropEdgeQuickView_ViewBinding implements Unbinder {
  public CropEdgeQuickView target;

  public View buttonBack;

  public View buttonTvSave;

  public View buttonActionSave;

  public View buttonKeepScanner;

  public View buttonRetake;

  /**
   * Each findRequiredView call throws if source lacks that id, so the layout must contain every id
   * looked up here before any listener is set.
   */
  public CropEdgeQuickView_ViewBinding(final CropEdgeQuickView target, View source) {
    this.target = target;

    target.mFilterImageView = Utils.castView(Utils.findRequiredView(source, R.id.filter_image_view, "field 'mFilterImageView'"), R.id.filter_image_view, "field 'mFilterImageView'", FilterImageView.class);
    target.mCardView = Utils.castView(Utils.findRequiredView(source, R.id.card_view, "field 'mCardView'"), R.id.card_view, "field 'mCardView'", FrameLayout.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusView'");
    target.mMarkerView = Utils.castView(Utils.findRequiredView(source, R.id.markerView, "field 'mMarkerView'"), R.id.markerView, "field 'mMarkerView'", MarkerView.class);
    target.mConstraintParent = Utils.castView(Utils.findRequiredView(source, R.id.constraint_parent, "field 'mConstraintParent'"), R.id.constraint_parent, "field 'mConstraintParent'", ConstraintLayout.class);
    View view;
    // action_button is stored both on the target, for the view's own use, and here, so unbind can
    // remove its listener after the target field is nulled.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton' and method 'save'");
    target.mActionButton = view;
    buttonActionSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // sync the marker points before notifying the save callback
        if (target.callback instanceof CropEdgeQuickView.SaveCallback) {
          target.mMarkerView.syncPoints(target.cropData.corners);
          ((CropEdgeQuickView.SaveCallback) target.callback).onSave();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "method 'back'");
    buttonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back and retake both pass 4, so finishWithAction gets the same value for either button.
        target.finishWithAction(4);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save1'");
    buttonTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // tv_save runs the same steps as action_button; when callback is null or not a
        // SaveCallback, instanceof is false and the click does nothing.
        if (target.callback instanceof CropEdgeQuickView.SaveCallback) {
          target.mMarkerView.syncPoints(target.cropData.corners);
          ((CropEdgeQuickView.SaveCallback) target.callback).onSave();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retake, "method 'buttonRetaka'");
    buttonRetake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishWithAction(4);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keepscanner, "method 'buttonKeepScanner'");
    buttonKeepScanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Keep-scanner is the only button that passes 5.
        target.finishWithAction(5);
      }
    });
    source.getContext().getResources().getDimension(R.dimen.dp_unit);
  }

  @Override
  public void unbind() {
    CropEdgeQuickView target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterImageView = null;
    target.mCardView = null;
    target.mStatusView = null;
    target.mMarkerView = null;
    target.mConstraintParent = null;
    target.mActionButton = null;

    // Listeners are cleared before the references are dropped, because each anonymous listener
    // captures target and would keep it reachable from the views.
    buttonActionSave.setOnClickListener(null);
    buttonActionSave = null;
    buttonBack.setOnClickListener(null);
    buttonBack = null;
    buttonTvSave.setOnClickListener(null);
    buttonTvSave = null;
    buttonRetake.setOnClickListener(null);
    buttonRetake = null;
    buttonKeepScanner.setOnClickListener(null);
    buttonKeepScanner = null;
  }
}
