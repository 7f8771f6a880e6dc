package com.galvania.file.ui.picker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvania.file.R;
import com.galvania.file.controller.picker.CropEdgeQuickView;
import com.galvania.file.ui.widget.CaptureIconView;
import com.galvania.file.ui.widget.MarkerView;

import app.image.BitmapLoader;
import app.model.CropBounds;
import app.picker.actions.CameraPermissionClickListener;
import app.picker.actions.FadeOutToastRunnable;
import app.picker.actions.OpenDocumentEditorRunnable;
import app.picker.actions.ShowCropEdgeRunnable;
import app.ui.document.BaseLayoutFragment;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.WhenDoneListener;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The camera scanner: a live preview whose frames are searched for the page (MarkerView shows the
 * quad found), pictures taken by the shutter (manual) or once the page holds still (auto), each one
 * checked in the crop view; Done opens the editor with every page taken.
 */
public class CameraPickerFragment extends BaseLayoutFragment implements CropEdgeQuickView.QuickViewListener {
    /** Frames in a row the detected quad must hold still before auto mode takes a picture. */
    public static final int STILL_FRAMES = 3;
    /**
     * How far (in parts of the picture) a corner may move between frames and still count as still.
     */
    public static final float STILL_DISTANCE = 0.02f;

    public View mStatusView;
    public ImageView img_preview;
    public CameraView mCameraView;
    public FocusView mFocusView;
    public ViewGroup mRoot;
    public View mCameraCardView;
    public TextView tv_img_num;
    public View mMark1;
    public View mMark2;
    public TextView mActionButton;
    public ImageView mFlash;
    public CaptureIconView mCaptureIcon;
    public TextView mAutoCaptureButton;
    public TextView mManualCaptureButton;
    public MarkerView mMarkerView;
    public TextView mToastTextView;
    public float mDpUnit;

    /** 0 auto capture, 1 manual capture. */
    public int mode;
    /** 0 auto, 1 off, 3 torch (the binding's flash button cycles them). */
    public int mFlashMode;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final Runnable mFadeOutToastRunnable = new FadeOutToastRunnable(this);
    public Fotoapparat mCamera;
    public Unbinder unbinder;
    public View permissionView;
    /** The pictures taken, in order. */
    public final ArrayList<CropBounds> mCropBoundsList = new ArrayList<>();
    public CropEdgeQuickView cropEdgeQuickView;
    public boolean mCapturing;
    public float[] mLastCorners;
    public int mStillFrames;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_picker;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mCamera = Fotoapparat.with(getContext()).into(mCameraView).focusView(mFocusView)
                .frameProcessor(new FrameProcessor() {
                    @Override
                    public void process(Frame frame) {
                        processFrame(frame);
                    }
                }).flash(new a.a.w.i_2(io.fotoapparat.parameter.Flash.Auto.INSTANCE)).build();
        mCaptureIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        switchCaptureMode(mode);
        updateCapturedViews();
    }

    @Override
    public void onSetStatusBarMargin(int value) {
        mStatusView.getLayoutParams().height = value;
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the editor is on top the camera stays off.
        if (!isHidden()) {
            updatePermissionScreen();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mCamera.stop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The editor is on top: no camera until this screen shows again.
        if (hidden) {
            mCamera.stop();
        } else {
            updatePermissionScreen();
        }
    }

    @Override
    public void onDestroyView() {
        mCamera.stop();
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        updatePermissionScreen();
    }

    /** Without the camera permission the ask-permission overlay shows; with it the camera runs. */
    public void updatePermissionScreen() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (permissionView != null) {
                mRoot.removeView(permissionView);
                permissionView = null;
            }
            if (!mCamera.isStarted()) {
                mCamera.start();
            }
        } else if (permissionView == null) {
            permissionView = LayoutInflater.from(getContext()).inflate(R.layout.camera_ask_permission, mRoot, false);
            permissionView.findViewById(R.id.button_keepscanner).setOnClickListener(new CameraPermissionClickListener(this));
            mRoot.addView(permissionView);
        }
    }

    /** 0 auto capture, 1 manual capture. */
    public void switchCaptureMode(int mode) {
        this.mode = mode;
        mMark1.setVisibility(mode == 0 ? View.VISIBLE : View.INVISIBLE);
        mMark2.setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);
        mStillFrames = 0;
        mCaptureIcon.animateProgress(0);
    }

    /** Hides the flash toast a moment after it shows. */
    public void onFlashModeChanged() {
        mHandler.removeCallbacks(mFadeOutToastRunnable);
        mHandler.postDelayed(mFadeOutToastRunnable, 1500);
    }

    /** Finds the page in a preview frame; in auto mode a quad that holds still is captured. */
    public void processFrame(Frame frame) {
        if (mCapturing || (cropEdgeQuickView != null && cropEdgeQuickView.isShowing())) {
            return;
        }
        final float[] corners = BitmapLoader.detectCorners(frame.image, frame.rotation);
        // The upright frame's size: the corners are parts of it.
        final boolean turned = frame.rotation % 180 != 0;
        final float width = turned ? frame.size.height : frame.size.width, height = turned ? frame.size.width : frame.size.height;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onCornersDetected(corners, width, height);
            }
        });
    }

    /** corners are parts of the upright frame (width x height); the overlay shows them on the preview. */
    public void onCornersDetected(float[] corners, float width, float height) {
        if (mMarkerView == null || mCapturing) {
            return;
        }
        // The whole picture is what detection gives when it finds no page.
        boolean found = !Arrays.equals(corners, CropBounds.UNIT_CORNERS);
        mMarkerView.setPoints(found ? toPreview(corners, width, height) : null);
        if (found && mLastCorners != null && maxDistance(mLastCorners, corners) < STILL_DISTANCE) {
            mStillFrames++;
        } else {
            mStillFrames = 0;
        }
        mLastCorners = found ? corners : null;
        if (mode == 0) {
            mCaptureIcon.animateProgress(Math.min(1f, (float) mStillFrames / STILL_FRAMES));
            if (mStillFrames >= STILL_FRAMES) {
                takePicture();
            }
        }
    }

    /**
     * The corners as parts of the preview, which shows the frame centre-cropped: scaled to cover the
     * preview, less what is cropped off each side. A corner off the preview is held at its edge.
     */
    public float[] toPreview(float[] corners, float width, float height) {
        float previewW = mCameraView.getWidth(), previewH = mCameraView.getHeight();
        float scale = Math.max(previewW / width, previewH / height);
        float[] shown = new float[8];
        for (int i = 0; i < 8; i++) {
            float stretch = i < 4 ? width * scale / previewW : height * scale / previewH;
            shown[i] = Math.max(0, Math.min(1, (corners[i] - 0.5f) * stretch + 0.5f));
        }
        return shown;
    }

    public static float maxDistance(float[] a, float[] b) {
        float max = 0;
        for (int i = 0; i < a.length; i++) {
            max = Math.max(max, Math.abs(a[i] - b[i]));
        }
        return max;
    }

    /** Takes a picture, adds it to the pages taken and shows it in the crop view. */
    public void takePicture() {
        if (mCapturing) {
            return;
        }
        mCapturing = true;
        mStillFrames = 0;
        mCaptureIcon.animateCapture();
        mCamera.takePicture().toBitmap().whenDone(new WhenDoneListener<BitmapPhoto>() {
            @Override
            public void whenDone(BitmapPhoto photo) {
                mCapturing = false;
                if (mCaptureIcon == null) {
                    return;
                }
                Bitmap bitmap = photo.bitmap;
                int rotation = photo.rotationDegrees;
                float[] corners = BitmapLoader.detectCorners(bitmap, rotation);
                float[] size = rotation % 180 == 0 ? new float[]{bitmap.getWidth(), bitmap.getHeight()}
                        : new float[]{bitmap.getHeight(), bitmap.getWidth()};
                CropBounds bounds = new CropBounds(bitmap, rotation, size, corners);
                mCropBoundsList.add(bounds);
                updateCapturedViews();
                mCaptureIcon.animateProgress(0);
                mHandler.post(new ShowCropEdgeRunnable(CameraPickerFragment.this, bounds));
            }
        });
    }

    /** The count of pages taken and the last one's picture. */
    public void updateCapturedViews() {
        int count = mCropBoundsList.size();
        tv_img_num.setText(String.valueOf(count));
        tv_img_num.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 0) {
            CropBounds last = mCropBoundsList.get(count - 1);
            img_preview.setImageBitmap(last.bitmap);
            img_preview.setRotation(last.rotation);
        } else {
            img_preview.setImageDrawable(null);
        }
    }

    /** Done in the crop view: as the action button, the editor opens with every page taken. */
    @Override
    public void onConfirmPressed() {
        cropEdgeQuickView.hide();
        dismiss();
        mCaptureIcon.post(new OpenDocumentEditorRunnable(this));
    }

    /** Back or retake in the crop view: that picture is dropped. */
    @Override
    public void onCancelPressed() {
        mCropBoundsList.remove(cropEdgeQuickView.cropData);
        updateCapturedViews();
        cropEdgeQuickView.cancel();
    }

    /** Keep scanning: the picture stays, with the corners as adjusted; back to the camera. */
    @Override
    public void onCropPointsReady(float[] cropPoints) {
        mLastCorners = null;
    }

    @Override
    public ViewGroup getContainerView() {
        return mRoot;
    }

    @Override
    public boolean onBackPressed() {
        if (cropEdgeQuickView != null && cropEdgeQuickView.isShowing()) {
            cropEdgeQuickView.finishWithAction(4);
            return false;
        }
        return true;
    }
}
