package app.scanner.core;

import com.galvania.file.R;

/**
 * Attribute arrays read by the app's custom views.
 */
public final class Styleables {
    /**
     * StickerView reads these by index: 0 borderAlpha, 1 borderColor, 2 bringToFrontCurrentSticker,
     * 3 showBorder, 4 showIcons.
     */
    public static final int[] stickerView = R.styleable.StickerView;
}
