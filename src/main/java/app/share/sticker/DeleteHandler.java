/*
 * Deletes the view's current sticker when a touch ends. Down and move events are ignored, so one
 * tap removes it only once.
 */
package app.share.sticker;

import android.view.MotionEvent;

import com.galvania.file.util.sticker.StickerView;

public class DeleteHandler implements StickerTouchListener {

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {

    }

    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        view.remove(view.currentSticker);
    }
}
