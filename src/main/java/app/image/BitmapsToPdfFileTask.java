/*
 * Background job that turns bitmaps into a PDF file and then announces completion. Each bitmap
 * becomes one page exactly its size, drawn at the origin without scaling, so a 1080x1920 bitmap
 * yields a 1080x1920 page. After writing, an ImageEntry with no uri is posted on EventBus, and
 * PdfFileCompletionTask runs on the UI thread with the dialog, notify flag, context and file.
 */
package app.image;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.util.Log;

import com.luck.picture.lib.thread.PictureThreadUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.editor.model.ImageEntry;

public final class BitmapsToPdfFileTask implements Runnable {
    public final Bitmap[] bitmaps;
    public final File file;
    public final ProgressDialog progressDialog;
    public final boolean notify;
    public final Context context;

    public BitmapsToPdfFileTask(Bitmap[] bitmaps, File file, ProgressDialog progressDialog, boolean notify, Context context) {
        this.bitmaps = bitmaps;
        this.file = file;
        this.progressDialog = progressDialog;
        this.notify = notify;
        this.context = context;
    }

    @Override
    public final void run() {
        Canvas canvas;
        PdfDocument.Page page;
        Bitmap[] bitmaps = this.bitmaps;
        File file = this.file;
        ProgressDialog progressDialog = this.progressDialog;
        boolean notify = this.notify;
        Context context = this.context;
        PdfDocument document = new PdfDocument();
        // A bitmap that fails, for example a null entry, is logged and skipped, and the loop goes
        // on with the rest.
        for (int i = 0; i < bitmaps.length; i++) {
            try {
                Bitmap bitmap = bitmaps[i];
                // Page numbers follow the array index, starting at 0.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), i).create();
                page = document.startPage(pageInfo);
                canvas = page.getCanvas();
                Log.e("PDF", "pdf = " + bitmap.getWidth() + "x" + bitmap.getHeight());
                canvas.drawBitmap(bitmap, 0f, 0f, null);
                document.finishPage(page);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The stream and the document are closed also when writing fails.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            document.writeTo(fileOutputStream);
        } catch (IOException e) {
            // A write failure is only logged; the event and the completion task below still run.
            Log.e("Util", new StringBuilder(" file output error :").append(e.toString()).toString());
            e.printStackTrace();
        } finally {
            document.close();
        }
        // The entry is posted without a uri, since this variant writes to a plain file.
        ImageEntry imageEntry = new ImageEntry();
        EventBus.getDefault().post(imageEntry);
        // Completion is moved to the UI thread because the dialog and any follow-up work touch
        // views.
        PictureThreadUtils.runOnUiThread(new PdfFileCompletionTask(progressDialog, notify, context, file));
    }
}
