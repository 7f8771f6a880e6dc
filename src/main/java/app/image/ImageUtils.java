package app.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.model.DocumentInfo;

import com.galvania.file.listeners.PathCallback;
import com.galvania.file.ui.fragments.DocumentAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageUtils {

    /** A new bitmap turned clockwise by degrees. */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** True when all 8 corner values are numbers within 0..1. */
    public static boolean isValidPoints(float[] points) {
        for (float p : points) {
            if (!(p >= 0f && p <= 1f)) {
                return false;
            }
        }
        return true;
    }

    /** Back to MarkerView's starting corners: bottom-left, top-left, top-right, bottom-right. */
    public static void resetPoints(PointF[] points) {
        points[0].set(0, 1);
        points[1].set(0, 0);
        points[2].set(1, 0);
        points[3].set(1, 1);
    }

    public static void logPoints(String tag, float[] points) {
        Log.d(tag, "points: " + Arrays.toString(points));
    }

    /** Offers the file to other apps (ACTION_SEND) through the app's FileProvider. */
    public static void shareFile(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, "com.galvania.file.provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(path.toLowerCase().endsWith(".pdf") ? "application/pdf" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Below API 30: writes the pages (PdfExportHelper leaves out the add tile) as one PDF named
     * after the document folder in the storage folder, asking first when it exists; share sends it
     * on when written.
     */
    public static void saveImages(Activity activity, String path, List<DocumentInfo> pages, boolean share) {
        File file = new File(StoragePaths.getStorageDirPath(), new File(path).getName() + ".pdf");
        if (file.exists()) {
            new AlertDialog.Builder(activity)
                    .setMessage("The file already exists. Are you sure you want to override it?")
                    .setPositiveButton("Yes", new ConfirmSaveDialogListener(pages, activity, file, share))
                    .setNegativeButton("Cancel", null)
                    .show();
        } else {
            PdfExportHelper.savePdf(pages, activity, file, share);
        }
    }

    /**
     * API 30 and up: writes the pages of the document folder at path, in page order, as one PDF in
     * the app's Downloads folder, then hands its path to callback on the main thread.
     */
    public static void saveImagesScoped(final Activity activity, String path, boolean share, final PathCallback callback) {
        final List<DocumentInfo> pages = new ArrayList<>();
        for (File file : DocumentAdapter.pageFiles(path)) {
            pages.add(new DocumentInfo(file.getName(), file.getAbsolutePath()));
        }
        String name = new File(path).getName() + ".pdf";
        // The app's own Downloads folder: scoped storage lets the app write there without a
        // permission, and the FileProvider can share it.
        final File out = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        final ProgressDialog dialog = ProgressDialog.show(activity, null, "Saving…", true);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Writes the file and closes the dialog; the callback does the sharing.
                new BitmapsToPdfFileTask(PdfExportHelper.loadBitmaps(pages), out, dialog, false, activity).run();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPathSelected(out.getPath());
                        callback.onScanFinished();
                    }
                });
            }
        });
    }
}
