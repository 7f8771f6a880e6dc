/*
 * Defers a view.addStickerAt(sticker, action) call until run is invoked, passing the sticker and
 * action through unchanged.
 */
package app.share.sticker;

import com.galvania.file.util.sticker.StickerView;

public class StickerPostTask implements Runnable {
    public final StickerView view;
    public final Sticker sticker;
    public final int action;

    public StickerPostTask(StickerView view, Sticker sticker, int action) {
        this.view = view;
        this.sticker = sticker;
        this.action = action;
    }

    @Override
    public void run() {
        view.addStickerAt(sticker, action);
    }
}
