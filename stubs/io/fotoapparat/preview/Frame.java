package io.fotoapparat.preview;

import android.graphics.Bitmap;

import io.fotoapparat.parameter.Resolution;

/**
 * Stand-in for Fotoapparat's preview frame (io.fotoapparat.preview.Frame): its size, its image and
 * the rotation (degrees) it needs to be upright. The real frame holds NV21 bytes; this one holds the
 * stand-in camera's Bitmap (shared by every frame: read it, do not change or recycle it).
 */
public class Frame {
    public final Resolution size;
    public final Bitmap image;
    public final int rotation;

    public Frame(Resolution size, Bitmap image, int rotation) {
        this.size = size;
        this.image = image;
        this.rotation = rotation;
    }

    public Resolution getSize() {
        return size;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getRotation() {
        return rotation;
    }
}
