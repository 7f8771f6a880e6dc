package com.galvania.file.util.sticker.paint;

/**
 * One undo/redo step: a stroke and the layer it went into, or every layer for an eraser stroke.
 */
public class HolderItem {
    public final GraffitiOverlayView.Stroke path;
    public final GraffitiOverlayView.Layer layer;
    public final boolean allLayers;

    public HolderItem(GraffitiOverlayView.Stroke path, GraffitiOverlayView.Layer layer, boolean allLayers) {
        this.path = path;
        this.layer = layer;
        this.allLayers = allLayers;
    }
}
