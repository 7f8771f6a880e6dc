package io.fotoapparat.preview;

/**
 * Stand-in for Fotoapparat's frame processor (io.fotoapparat.preview.FrameProcessor): gets each
 * preview frame of the stand-in camera, on the main looper.
 */
public interface FrameProcessor {
    void process(Frame frame);
}
