package app.image;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.model.DocumentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the pages of a document (DocumentInfo items) as one PDF file, one page per picture.
 */
public final class PdfExportHelper {

    /**
     * Writes the PDF into file off the main thread behind a progress dialog; when share is set,
     * the file is then offered to other apps (PdfFileCompletionTask).
     */
    public static void savePdf(final List paths, final Context context, final File file, final boolean share) {
        final ProgressDialog dialog = ProgressDialog.show(context, null, "Saving PDF…", true, false);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                new BitmapsToPdfFileTask(loadBitmaps(paths), file, dialog, share, context).run();
            }
        });
    }

    /**
     * The pictures of the pages, in list order; entries that are no readable picture (such as the
     * add tile) are left out.
     */
    public static Bitmap[] loadBitmaps(List paths) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (Object item : paths) {
            Bitmap bitmap = BitmapFactory.decodeFile(((DocumentInfo) item).path);
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        return bitmaps.toArray(new Bitmap[0]);
    }
}
