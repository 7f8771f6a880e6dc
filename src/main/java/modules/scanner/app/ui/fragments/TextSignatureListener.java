package modules.scanner.app.ui.fragments;

import com.galvania.file.ui.fragments.SignatureFragment;

import app.share.sticker.ImageSticker;
import app.ui.dialogs.StringResultCallback;

/**
 * Receives the file of a drawn or picked signature and adds it to the page as an image sticker.
 */
public class TextSignatureListener implements StringResultCallback {
    public final SignatureFragment fragment;

    public TextSignatureListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String path) {
        // Type 1 reads the sticker's image from the file.
        fragment.stickerView.addSticker(new ImageSticker(fragment.getActivity(), 1, path, null, 0, fragment.screenWidth));
    }
}
