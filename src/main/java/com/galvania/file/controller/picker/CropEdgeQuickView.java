package com.galvania.file.controller.picker;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.galvania.file.R;
import com.galvania.file.controller.filter.FilterImageView;
import com.galvania.file.ui.widget.MarkerView;

import app.image.BitmapLoader;
import app.image.ImageUtils;
import app.model.CropBounds;
import app.model.Page;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Overlay that shows a picture with its detected quad on a MarkerView, lets the user drag the
 * corners, and on save crops the quad (BitmapLoader.cropToPage) into imagePath and page. Mode 0
 * is for a picked picture, mode 1 for the camera (retake / keep scanning).
 */
public class CropEdgeQuickView {

    /** The screen that shows the quick view inside its container. */
    public interface QuickViewListener {
        /** Save: the crop is in imagePath and page. The host takes it and hides the view. */
        void onConfirmPressed();

        /** Back or retake (action 4). The host cancels or hides the view. */
        void onCancelPressed();

        default void onQuickViewShown() {
        }

        /** Keep scanning (action 5): the view is already hidden; cropPoints are the adjusted quad. */
        default void onCropPointsReady(float[] cropPoints) {
        }

        ViewGroup getContainerView();

        default void onQuickViewHidden() {
        }
    }

    public interface SaveCallback {
        void onSave();
    }

    public final int mode;

    public FilterImageView mFilterImageView;
    public FrameLayout mCardView;
    public View mStatusView;
    public MarkerView mMarkerView;
    public ConstraintLayout mConstraintParent;
    public View mActionButton;

    public QuickViewListener listener;
    public SaveCallback callback = this::save;
    public CropBounds cropData;
    /** The cropped picture written by the last save. */
    public String imagePath;
    public Page page;

    public View rootView;
    public Unbinder unbinder;

    public CropEdgeQuickView(int mode) {
        this.mode = mode;
    }

    public void show(QuickViewListener host, CropBounds bounds) {
        listener = host;
        cropData = bounds;
        imagePath = null;
        page = null;
        ViewGroup container = host.getContainerView();
        // Inflated and bound once; hiding only takes the view out of its container.
        if (rootView == null) {
            rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.crop_edge_quick_view, container, false);
            unbinder = new CropEdgeQuickView_ViewBinding(this, rootView);
        }
        int buttons = mode == 1 ? View.VISIBLE : View.GONE;
        rootView.findViewById(R.id.button_retake).setVisibility(buttons);
        rootView.findViewById(R.id.button_keepscanner).setVisibility(buttons);
        // The card takes the picture's aspect, so the marker's unit square is the picture.
        ((ConstraintLayout.LayoutParams) mCardView.getLayoutParams()).dimensionRatio = bounds.size[0] + ":" + bounds.size[1];
        mCardView.requestLayout();
        Bitmap bitmap = bounds.rotation % 360 == 0 ? bounds.bitmap : ImageUtils.rotateBitmap(bounds.bitmap, bounds.rotation);
        mFilterImageView.setImageBitmap(bitmap);
        mMarkerView.setPoints(bounds.corners);
        // 2 is the marker's editable mode: corners and edges can be dragged.
        mMarkerView.mode = 2;
        mMarkerView.targetMode = 2;
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        container.addView(rootView);
        host.onQuickViewShown();
    }

    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    public void hide() {
        if (!isShowing()) {
            return;
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        listener.onQuickViewHidden();
    }

    /** Hides without a result. */
    public void cancel() {
        imagePath = null;
        page = null;
        hide();
    }

    public void finishWithAction(int action) {
        mMarkerView.syncPoints(cropData.corners);
        if (action == 5) {
            QuickViewListener host = listener;
            hide();
            host.onCropPointsReady(cropData.corners);
        } else {
            listener.onCancelPressed();
        }
    }

    public void save() {
        try {
            Page cropped = BitmapLoader.cropToPage(cropData);
            File file = new File(rootView.getContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            cropped.original.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            cropped.path = file.getPath();
            page = cropped;
            imagePath = file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(rootView.getContext(), "Failure to crop the document", Toast.LENGTH_SHORT).show();
            return;
        }
        listener.onConfirmPressed();
    }
}
