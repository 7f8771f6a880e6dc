package app.share.sticker.effect;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * What a paint layer's strokes show: a plain color, or an image (the mosaic brush) seen through
 * the strokes.
 */
public class EffectSpec {
    public enum EffectType { COLOR, IMAGE }

    public final EffectType type;
    public int color = Color.BLACK;
    public Bitmap image;

    public EffectSpec(EffectType type) {
        this.type = type;
    }
}
