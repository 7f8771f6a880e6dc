package g.f.a.a.k;

import android.content.Context;
import android.net.Uri;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer's Uri source (UriSource), under the shrunk name the app's code uses:
 * the PDF a content Uri opens, read through the content resolver.
 */
public class c_2 implements DocumentSource {
    public final Uri uri;

    public c_2(Uri uri) {
        this.uri = uri;
    }

    @Override
    public PDDocument createDocument(Context context, String password) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return PDDocument.load(in, password);
        }
    }
}
