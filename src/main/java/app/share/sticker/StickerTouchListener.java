/*
 * Callbacks for the down, move and up phases of a touch on a StickerView, each given the view and
 * the event.
 */
package app.share.sticker;

import android.view.MotionEvent;

import com.galvania.file.util.sticker.StickerView;

public interface StickerTouchListener {
    void onTouchMove(StickerView view, MotionEvent event);
    void onTouchDown(StickerView view, MotionEvent event);
    void onTouchUp(StickerView view, MotionEvent event);
}
