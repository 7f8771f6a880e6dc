package g.g.d.v;

import android.graphics.Bitmap;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the on-device text recogniser (OCR): processImage(bitmap) recognises the bitmap's
 * text off the main thread and gives a Task whose result is a g.g.d.v.b.f.b (field b the text).
 * Recognition is tesseract's, through tess4j (English), with the language data in the folder named
 * by the system property {@code scanner.tessdata} (default Debian's
 * /usr/share/tesseract-ocr/5/tessdata).
 */
public class TextRecognizer {
    public static final String TESSDATA_PROPERTY = "scanner.tessdata";
    public static final String DEFAULT_TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";

    public static Task processImage(final Bitmap bitmap) {
        return Task.call(new Callable<g.g.d.v.b.f.b>() {
            @Override
            public g.g.d.v.b.f.b call() throws TesseractException {
                return new g.g.d.v.b.f.b(recognize(bitmap));
            }
        });
    }

    /** The text tesseract reads in the bitmap (its pixels handed over as a BufferedImage). */
    public static String recognize(Bitmap bitmap) throws TesseractException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        Tesseract tesseract = new Tesseract();
        tesseract.setDatapath(System.getProperty(TESSDATA_PROPERTY, DEFAULT_TESSDATA));
        tesseract.setLanguage("eng");
        return tesseract.doOCR(image).trim();
    }
}
