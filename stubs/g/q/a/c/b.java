package g.q.a.c;

import android.graphics.Bitmap;

/**
 * Stand-in for the QR library's analyse callback (AnalyzeCallback), under the shrunk names the
 * app's code uses: a() the analysis failed, b(bitmap, text) a code was read.
 */
public interface b {
    void a();

    void b(Bitmap bitmap, String result);
}
