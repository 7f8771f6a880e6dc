package app.common.file.io;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.galvania.file.App;

import app.image.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Folders under the app's storage folder, and the drawn signatures saved there.
 */
public final class FileUtils {

    /** The folder name under the app's storage folder; created when missing. */
    public static File getFolder(Context context, String name) {
        File folder = new File(StoragePaths.getStorageDirPath(), name);
        folder.mkdirs();
        return folder;
    }

    /**
     * Writes the bitmap as a PNG with a time-stamped name into the "Signature" folder. A failed
     * write throws IllegalStateException.
     */
    public static File saveBitmap(Bitmap bitmap) {
        File file = new File(getFolder(App.appContext, "Signature"), "signature_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Asks the media scanner to pick up the changed file or folder. */
    public static void notifyFileChanged(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
