package g.f.a.a.k;

import android.content.Context;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the PDF viewer's file source (FileSource), under the shrunk name the app's code
 * uses: the PDF at a file path.
 */
public class b implements DocumentSource {
    public final File file;

    public b(File file) {
        this.file = file;
    }

    @Override
    public PDDocument createDocument(Context context, String password) throws IOException {
        return PDDocument.load(file, password);
    }
}
