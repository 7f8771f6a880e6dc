/*
 * Background job that turns bitmaps into a PDF and writes it to a content Uri, then shares the
 * result. Each bitmap becomes one page exactly its size, drawn unscaled at the origin, with page
 * numbers counted from 0. After writing, an ImageEntry carrying the Uri is posted on EventBus, and
 * ShareFileTask runs on the UI thread with the dialog, notify flag, context and Uri.
 */
package app.image;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.luck.picture.lib.thread.PictureThreadUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.FileOutputStream;
import java.io.IOException;

import app.editor.model.ImageEntry;

public final class BitmapsToPdfUriTask implements Runnable {
    public final Bitmap[] bitmaps;
    public final Context context;
    public final Uri uri;
    public final ProgressDialog progressDialog;
    public final boolean notify;

    public BitmapsToPdfUriTask(Bitmap[] bitmaps, Context context, Uri uri, ProgressDialog progressDialog, boolean notify) {
        this.bitmaps = bitmaps;
        this.context = context;
        this.uri = uri;
        this.progressDialog = progressDialog;
        this.notify = notify;
    }

    @Override
    public final void run() {
        Canvas canvas;
        PdfDocument.Page page;
        Bitmap[] ocrBitmaps = this.bitmaps;
        Context context = this.context;
        Uri uri = this.uri;
        ProgressDialog progressDialog = this.progressDialog;
        boolean notify = this.notify;
        PdfDocument document = new PdfDocument();
        // A bitmap that fails, for example a null entry, is logged and skipped, so the PDF may
        // have fewer pages than the array has entries.
        for (int i = 0; i < ocrBitmaps.length; i++) {
            try {
                Bitmap bmp = ocrBitmaps[i];
                // Page size equals bitmap size in pixels; a 600x800 bitmap gives a 600x800 page.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bmp.getWidth(), bmp.getHeight(), i).create();
                page = document.startPage(pageInfo);
                canvas = page.getCanvas();
                Log.e("PDF", "pdf = " + bmp.getWidth() + "x" + bmp.getHeight());
                canvas.drawBitmap(bmp, 0f, 0f, null);
                document.finishPage(page);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Opens the Uri for writing through the content resolver, so providers that give no
        // file path still work. The descriptor, the stream and the document are closed also when
        // writing fails.
        try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "w");
             FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor())) {
            document.writeTo(fileOutputStream);
        } catch (IOException ex) {
            // A missing target surfaces as FileNotFoundException, an IOException, and is only
            // logged here; the event and the share task still run.
            Log.e("Util", new StringBuilder(" file output error :").append(ex.toString()).toString());
            ex.printStackTrace();
        } finally {
            document.close();
        }
        ImageEntry imageEntry = new ImageEntry();
        // Subscribers learn which Uri was written, unlike the file variant, which posts an empty
        // entry.
        imageEntry.uri = uri;
        EventBus.getDefault().post(imageEntry);
        // Sharing is moved to the UI thread because it deals with the dialog and starts UI work
        // from the context.
        PictureThreadUtils.runOnUiThread(new ShareFileTask(progressDialog, notify, context, uri));
    }
}
