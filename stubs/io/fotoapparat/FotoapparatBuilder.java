/*
 * Collects the preview view, focus view, frame processor and flash selector for build(); unlike
 * the library's builder, build() without into() still makes a camera, with a null view.
 */
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.Flash;

/**
 * Stand-in for Fotoapparat's builder (io.fotoapparat.FotoapparatBuilder): collects the preview
 * view, focus view, frame processor and flash selector; build() makes the stand-in camera, with
 * the flash off unless set.
 */
public class FotoapparatBuilder {
    private final Context context;
    private CameraView cameraView;
    private FocusView focusView;
    private FrameProcessor frameProcessor;
    private a.a.w.i_2 flash = new a.a.w.i_2(Flash.Off.INSTANCE);

    public FotoapparatBuilder(Context context) {
        this.context = context;
    }

    public FotoapparatBuilder into(CameraView cameraView) {
        this.cameraView = cameraView;
        return this;
    }

    public FotoapparatBuilder focusView(FocusView focusView) {
        this.focusView = focusView;
        return this;
    }

    public FotoapparatBuilder frameProcessor(FrameProcessor frameProcessor) {
        this.frameProcessor = frameProcessor;
        return this;
    }

    public FotoapparatBuilder flash(a.a.w.i_2 flash) {
        this.flash = flash;
        return this;
    }

    public Fotoapparat build() {
        return new Fotoapparat(context, cameraView, focusView,
                new UpdateConfiguration(flash, null, null, null, frameProcessor, null, null, null, null, null));
    }
}
