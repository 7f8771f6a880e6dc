package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for Fotoapparat's preview view (io.fotoapparat.view.CameraView): a FrameLayout whose
 * image child shows what the stand-in camera sees (centre-cropped) while it runs.
 */
public class CameraView extends FrameLayout {
    public final ImageView previewView;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        previewView = new ImageView(context);
        previewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPreview(Bitmap bitmap) {
        previewView.setImageBitmap(bitmap);
    }
}
