package g.g.e.b;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import com.google.android.gms.tasks.Task;
import g.g.d.v.TextRecognizer;

/**
 * Stand-in for the cloud text recogniser (OCR): processImage(bitmap) gives a Task whose result is a
 * g.g.e.b.b.a_2 (field b the text). No cloud here: it recognises on this machine, as
 * g.g.d.v.TextRecognizer does (tesseract through tess4j), off the main thread.
 */
public class CloudTextRecognizer {
    public static Task processImage(final Bitmap bitmap) {
        return Task.call(new Callable<g.g.e.b.b.a_2>() {
            @Override
            public g.g.e.b.b.a_2 call() throws Exception {
                return new g.g.e.b.b.a_2(TextRecognizer.recognize(bitmap));
            }
        });
    }
}
