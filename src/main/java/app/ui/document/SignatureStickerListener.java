/*
 * Handles sticker touches on the signature screen. Down and move do nothing, and every release
 * asks the fragment to show its input dialog with Boolean.FALSE.
 */
package app.ui.document;

import android.view.MotionEvent;

import com.galvania.file.ui.fragments.SignatureFragment;
import com.galvania.file.util.sticker.StickerView;

import app.share.sticker.StickerTouchListener;

public class SignatureStickerListener implements StickerTouchListener {
    public final SignatureFragment fragment;

    public SignatureStickerListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        fragment.showInputDialog(Boolean.FALSE);
    }
}
