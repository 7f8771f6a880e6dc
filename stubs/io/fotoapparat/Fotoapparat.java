package io.fotoapparat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.Flash;

/**
 * Stand-in for the Fotoapparat camera (io.fotoapparat.Fotoapparat). The "camera" sees the image
 * file named by the system property {@code scanner.camera.image} (read on each start()), or a
 * plain grey 480x640 frame when the property is unset or the file cannot be decoded.
 *
 * Use: {@code Fotoapparat.with(context).into(cameraView).focusView(focusView).frameProcessor(p)
 * .flash(selector).build()}, then start(), stop(), takePicture(). While started, the preview shows
 * the image in the CameraView and the frame processor (configuration field e) gets a Frame every
 * FRAME_INTERVAL_MS on the main looper; stop() ends the frames. As with a real camera, nothing is
 * shown and no frame comes while the CAMERA permission is not granted (frames start once it is).
 *
 * e is the camera executor (a.a.n.a_2): configuration updates run through it, as the camera
 * picker's flash button does. The configuration in force (UpdateConfiguration, field a the flash
 * selector) is kept in {@link #configuration}; {@link #getFlash()} reports the flash mode in force.
 */
public class Fotoapparat {
    public static final String IMAGE_PROPERTY = "scanner.camera.image";
    public static final long FRAME_INTERVAL_MS = 200;

    public final a.a.n.a_2 e = new a.a.n.a_2();
    public final Context context;
    public final CameraView cameraView;
    public final FocusView focusView;
    public UpdateConfiguration configuration;
    public boolean started;
    public Bitmap image;
    private boolean previewShown;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            // Without the camera permission the camera gives no picture and no frames.
            boolean granted = context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (granted && !previewShown && cameraView != null) {
                cameraView.setPreview(image);
                previewShown = true;
            }
            if (granted && configuration.e != null) {
                configuration.e.process(new Frame(new Resolution(image.getWidth(), image.getHeight()), image, 0));
            }
            if (started) handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public Fotoapparat(Context context, CameraView cameraView, FocusView focusView, UpdateConfiguration configuration) {
        this.context = context;
        this.cameraView = cameraView;
        this.focusView = focusView;
        this.configuration = configuration;
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    public void start() {
        if (started) return;
        image = loadImage();
        previewShown = false;
        started = true;
        handler.postDelayed(frameTask, FRAME_INTERVAL_MS);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(frameTask);
    }

    public boolean isStarted() {
        return started;
    }

    /** The picture is a copy of what the camera sees now (the image file or the grey frame). */
    public PhotoResult takePicture() {
        Bitmap current = image != null ? image : loadImage();
        return new PhotoResult(current.copy(Bitmap.Config.ARGB_8888, true), 0);
    }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }

    /** The flash mode in force (Auto, Off or Torch), or null when none was ever set. */
    public Flash getFlash() {
        return configuration.a == null ? null : (Flash) configuration.a.value;
    }

    static Bitmap loadImage() {
        String path = System.getProperty(IMAGE_PROPERTY);
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF808080);
        }
        return bitmap;
    }
}
