/*
 * Mirrors the view's current sticker horizontally when a touch ends, then redraws. With no current
 * sticker nothing happens.
 */
package app.share.sticker;

import android.util.Log;
import android.view.MotionEvent;

import com.galvania.file.util.sticker.StickerView;

import app.ui.document.StickerViewListener;

public class FlipHandler implements StickerTouchListener {

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {

    }

    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        Sticker sticker = view.currentSticker;
        if (sticker != null) {
            // Writes the sticker's local center into the view's shared midPoint. preScale then
            // mirrors in sticker-local space, so the flip is around the sticker's own center
            // whatever its position or rotation.
            sticker.getCenter(view.midPoint);
            sticker.matrix.preScale(-1.0F, 1.0F, view.midPoint.x, view.midPoint.y);
            // Toggled so that getCornerPoints swaps the left and right corners.
            sticker.flippedX = !sticker.flippedX;
            StickerView.OnStickerOperationListener listener = view.onStickerOperationListener;
            if (listener != null) {
                ((StickerViewListener) listener).getClass();

                Log.d("SignatureFragment", "onStickerFlipped");
            }

            view.invalidate();
        }
    }
}
