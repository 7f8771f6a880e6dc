/*
 * Resizes and rotates the view's current sticker as a touch moves, using the distance and angle
 * from the view's midPoint to the touch. Each move rebuilds the transform from downMatrix, so
 * scale and rotation are relative to the start of the gesture and do not compound from event to
 * event. Touch up logs the end of the zoom when the view has an operation listener.
 */
package app.share.sticker;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import com.galvania.file.util.sticker.StickerView;

import app.ui.document.StickerViewListener;

public class ScaleRotateHandler implements StickerTouchListener {
    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {
        Sticker sticker = view.currentSticker;
        if (sticker != null) {
            PointF point = view.midPoint;

            float newDistance = view.distance(point.x, point.y, event.getX(), event.getY());
            point = view.midPoint;

            float newRotation = view.angle(point.x, point.y, event.getX(), event.getY());
            view.transformMatrix.set(view.downMatrix);
            // Example: an oldDistance of 100 and a newDistance of 150 scale by 1.5 about midPoint.
            // The change in angle since the gesture began is applied around the same point.
            view.transformMatrix.postScale(newDistance / view.oldDistance, newDistance / view.oldDistance, view.midPoint.x, view.midPoint.y);
            view.transformMatrix.postRotate(newRotation - view.oldRotation, view.midPoint.x, view.midPoint.y);

            // Reject the transform if it would shrink the sticker below its minimum size
            float scaledWidth = sticker.getWidth() * sticker.getScale(view.transformMatrix);
            if (scaledWidth < sticker.getMinimumWidth()) {
                return;
            }
            // Only transforms that pass the check reach the sticker, so it stays at the last
            // accepted matrix.
            view.currentSticker.matrix.set(view.transformMatrix);
        }
    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        if (view.getOnStickerOperationListener() != null) {
            StickerView.OnStickerOperationListener listener = view.getOnStickerOperationListener();
            view.getCurrentSticker();
            ((StickerViewListener) listener).getClass();

            Log.d("SignatureFragment", "onStickerZoomFinished");
        }
    }

    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {
        if (view.getOnStickerOperationListener() != null) {
            StickerView.OnStickerOperationListener listener = view.getOnStickerOperationListener();
            view.getCurrentSticker();
            ((StickerViewListener) listener).getClass();

        }
    }
}
