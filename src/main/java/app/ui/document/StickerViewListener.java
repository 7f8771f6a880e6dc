/*
 * Holds a SignatureFragment as the sticker view's operation listener and declares no methods of
 * its own.
 */
package app.ui.document;

import com.galvania.file.ui.fragments.SignatureFragment;
import com.galvania.file.util.sticker.StickerView;

public class StickerViewListener implements StickerView.OnStickerOperationListener {
    public final SignatureFragment fragment;

    public StickerViewListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }
}
