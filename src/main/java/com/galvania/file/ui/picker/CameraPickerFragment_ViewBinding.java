/*
 * Connects a camera-picker fragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches debounced click handlers for the
 * action, flash, auto-capture, manual-capture and back buttons. Those handlers act on the
 * fragment's state: its crop bounds list, flash mode, camera and handler. The binding keeps each
 * clickable view it wires, so that unbind() can detach the listeners and clear the fragment's view
 * fields; it may be called only once.
 */
package com.galvania.file.ui.picker;

import a.a.w.i_2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.CropBounds;
import app.picker.actions.AnimateToastTextRunnable;
import app.picker.actions.OpenDocumentEditorRunnable;

import butterknife.Unbinder;

import com.galvania.file.R;
import com.galvania.file.controller.picker.CropEdgeQuickView;
import com.galvania.file.ui.widget.CaptureIconView;
import com.galvania.file.ui.widget.MarkerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import java.util.ArrayList;

public class CameraPickerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which also makes a second unbind() call fail.
   */
  public CameraPickerFragment target;

  /**
   * Each clickable view is kept here only so that unbind() can remove its listener; the fragment's
   * own field may hold the same view.
   */
  public View actionButtonView;

  public View flashView;

  public View autoCaptureView;

  public View manualCaptureView;

  public View backButtonView;

  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes the
   * constructor throw, and the fragment is left partly bound.
   */
  public CameraPickerFragment_ViewBinding(final CameraPickerFragment target, View source) {
    this.target = target;

    View view;
    target.mStatusView = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusView'");
    target.img_preview = Utils.castView(Utils.findRequiredView(source, R.id.img_preview, "field 'img_preview'"), R.id.img_preview, "field 'img_preview'", ImageView.class);
    target.mCameraView = Utils.castView(Utils.findRequiredView(source, R.id.camera_view, "field 'mCameraView'"), R.id.camera_view, "field 'mCameraView'", CameraView.class);
    target.mFocusView = Utils.castView(Utils.findRequiredView(source, R.id.focusView, "field 'mFocusView'"), R.id.focusView, "field 'mFocusView'", FocusView.class);
    target.mRoot = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'mRoot'"), R.id.root, "field 'mRoot'", ViewGroup.class);
    target.mCameraCardView = Utils.findRequiredView(source, R.id.camera_card_view, "field 'mCameraCardView'");
    target.tv_img_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_img_num, "field 'tv_img_num'"), R.id.tv_img_num, "field 'tv_img_num'", TextView.class);
    target.mMark1 = Utils.findRequiredView(source, R.id.mode_mark_view, "field 'mMark1'");
    target.mMark2 = Utils.findRequiredView(source, R.id.mode_mark_view_2, "field 'mMark2'");
    // The description string is passed through to the lookup; it names both the field and the
    // click method, for use in error messages.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton' and method 'clickAction'");
    target.mActionButton = Utils.castView(view, R.id.action_button, "field 'mActionButton'", TextView.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // With no crop bounds recorded, a tap on the action button does nothing at all.
        if (!target.mCropBoundsList.isEmpty()) {
          CropEdgeQuickView cropEdgeQuickView = target.cropEdgeQuickView;
          if (cropEdgeQuickView != null) {
            // Hand the most recent crop points over to the quick edge view
            ArrayList<CropBounds> boundsList = target.mCropBoundsList;
            // The last element is the newest entry; the guard above ensures it exists, so size() -
            // 1 is at least 0.
            float[] points = boundsList.get(boundsList.size() - 1).corners;
            cropEdgeQuickView.mMarkerView.setPoints(points);
          }
          // The fragment is dismissed first. Opening the editor is posted to the capture icon's
          // queue, so it runs on a later pass of the UI thread rather than in this click.
          target.dismiss();
          target.mCaptureIcon.post(new OpenDocumentEditorRunnable(target));
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.flash, "field 'mFlash' and method 'switchFlashMode'");
    target.mFlash = Utils.castView(view, R.id.flash, "field 'mFlash'", ImageView.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Cycle the flash mode: 0 -> 1 -> 3 -> 0
        int newFlashMode;
        // The icon set in this switch is replaced by the second switch below. For example, mode 0
        // becomes 1, and the view ends up with ic_flash_off and Flash.Off.
        switch (target.mFlashMode) {
          case 0:
            target.mFlash.setImageDrawable(target.getResources().getDrawable(R.drawable.ic_flash_auto));
            newFlashMode = 1;
            break;
          case 1:
            target.mFlash.setImageDrawable(target.getResources().getDrawable(R.drawable.ic_flash_off));
            newFlashMode = 3;
            break;
          case 3:
            target.mFlash.setImageDrawable(target.getResources().getDrawable(R.drawable.ic_flash_touch));
            newFlashMode = 0;
            break;
          // Any mode other than 0, 1 or 3 maps to -1, which makes the whole click a no-op: the
          // mode, icon and camera are left unchanged.
          default:
            newFlashMode = -1;
            break;
        }
        if (newFlashMode != -1) {
          target.mFlashMode = newFlashMode;
          // An all-null configuration serves as the base. Each case below copies its fields but
          // puts a flash setting in the first slot, so the update changes flash alone.
          UpdateConfiguration configuration = new UpdateConfiguration(null, null, null, null, null, null, null, null, null, null, 1023);
          // newFlashMode picks the camera setting: 0 gives Auto, 1 gives Off and 3 gives Torch.
          // Each case also posts a short toast text and calls onFlashModeChanged().
          switch (newFlashMode) {
            case 0:
              configuration = new UpdateConfiguration(new i_2(Flash.Auto.INSTANCE), configuration.b, configuration.c,
                  configuration.d, configuration.e, configuration.f, configuration.g_3, configuration.h,
                  configuration.i, configuration.j_3);
              target.mFlash.setImageDrawable(target.getResources().getDrawable(R.drawable.ic_flash_auto));
              target.mHandler.post(new AnimateToastTextRunnable(target, "Flash Auto"));
              target.onFlashModeChanged();
              break;
            case 1:
              target.mFlash.setImageDrawable(target.getResources().getDrawable(R.drawable.ic_flash_off));
              configuration = new UpdateConfiguration(new i_2(Flash.Off.INSTANCE), configuration.b, configuration.c,
                  configuration.d, configuration.e, configuration.f, configuration.g_3, configuration.h,
                  configuration.i, configuration.j_3);
              target.mHandler.post(new AnimateToastTextRunnable(target, "Flash Off"));
              target.onFlashModeChanged();
              break;
            case 3:
              target.mFlash.setImageDrawable(target.getResources().getDrawable(R.drawable.ic_flash_touch));
              configuration = new UpdateConfiguration(new i_2(Flash.Torch.INSTANCE), configuration.b, configuration.c,
                  configuration.d, configuration.e, configuration.f, configuration.g_3, configuration.h,
                  configuration.i, configuration.j_3);
              target.mHandler.post(new AnimateToastTextRunnable(target, "Flash Torch"));
              target.onFlashModeChanged();
              break;
          }
          // Apply the new flash configuration to the running camera
          target.mCamera.e.a(new a.a.n.a_2.a_3<>(true, new a.a.i_2(target.mCamera, configuration)));
        }
      }
    });
    // This is bound after the action button's listener, but that listener reads mCaptureIcon only
    // when clicked, by which time the field is set.
    target.mCaptureIcon = Utils.castView(Utils.findRequiredView(source, R.id.capture_icon, "field 'mCaptureIcon'"), R.id.capture_icon, "field 'mCaptureIcon'", CaptureIconView.class);
    view = Utils.findRequiredView(source, R.id.auto_capture_text, "field 'mAutoCaptureButton' and method 'switchToAutoCapture'");
    target.mAutoCaptureButton = Utils.castView(view, R.id.auto_capture_text, "field 'mAutoCaptureButton'", TextView.class);
    autoCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // 0 selects automatic capture, and the manual button below passes 1.
        target.switchCaptureMode(0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_text, "field 'mManualCaptureButton' and method 'switchToManualCapture'");
    target.mManualCaptureButton = Utils.castView(view, R.id.manual_text, "field 'mManualCaptureButton'", TextView.class);
    manualCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchCaptureMode(1);
      }
    });
    target.mMarkerView = Utils.castView(Utils.findRequiredView(source, R.id.markerView, "field 'mMarkerView'"), R.id.markerView, "field 'mMarkerView'", MarkerView.class);
    target.mToastTextView = Utils.castView(Utils.findRequiredView(source, R.id.toast_text_view, "field 'mToastTextView'"), R.id.toast_text_view, "field 'mToastTextView'", TextView.class);
    // Only a listener is bound here; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'backClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment may already be detached when a debounced click fires, so the back press is
        // forwarded only while an activity is present.
        if (target.getActivity() != null) {
          target.getActivity().onBackPressed();
        }
      }
    });

    // The dimension comes back in pixels for the current display, so mDpUnit holds the size of one
    // unit for later layout math.
    target.mDpUnit = source.getContext().getResources().getDimension(R.dimen.dp_unit);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any views are released, so a
    // repeat call hits the exception at once.
    CameraPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; mDpUnit and the fragment's other state stay as they were.
    target.mStatusView = null;
    target.img_preview = null;
    target.mCameraView = null;
    target.mFocusView = null;
    target.mRoot = null;
    target.mCameraCardView = null;
    target.tv_img_num = null;
    target.mMark1 = null;
    target.mMark2 = null;
    target.mActionButton = null;
    target.mFlash = null;
    target.mCaptureIcon = null;
    target.mAutoCaptureButton = null;
    target.mManualCaptureButton = null;
    target.mMarkerView = null;
    target.mToastTextView = null;

    // Removing the listeners stops the views from holding handlers that point back at the fragment
    // once the bindings are gone.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    autoCaptureView.setOnClickListener(null);
    autoCaptureView = null;
    manualCaptureView.setOnClickListener(null);
    manualCaptureView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
