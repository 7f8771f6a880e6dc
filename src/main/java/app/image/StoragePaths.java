package app.image;

import android.os.Environment;
import android.text.TextUtils;

import com.galvania.file.R;
import com.galvania.file.App;

import java.io.File;

public class StoragePaths {
    public static final String shareMessage;
    public static final String appName;
    public static String savedPath;
    public static int savedCount;
    /** The folder name of the document being edited; empty for a new document. */
    public static String projectName = "";

    static {
        savedPath = "";
        // Runs on first use of this class, and App.appContext must already be set or the
        // initializer throws.
        appName = App.appContext.getString(R.string.app_name);
        shareMessage = "Here's an app for you... \"" + appName + "\", a third-party client that lets you create PDF documents with images.\nhttps://play.google.com/store/apps/details?id=";
    }

    public static String getCacheDirPath() {
        // Uses the external cache when media is mounted or not removable, and otherwise the
        // internal cache.
        File file = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ? App.appContext.getExternalCacheDir() : App.appContext.getCacheDir();
        return file.getPath();
    }

    /**
     * Where the edited document's folder lies: the folder holding savedPath for a document opened
     * from a list, otherwise where the home list reads documents.
     */
    public static String getStorageDir() {
        return TextUtils.isEmpty(savedPath) ? getCacheDirPath() : new File(savedPath).getParent();
    }

    public static String getStorageDirPath() {
        String path;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            // Shared storage is unavailable here, so fall back to the internal cache.
            path = App.appContext.getCacheDir().getPath();
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + File.separator + appName;
            File file = new File(path);
            if (!file.exists()) {
                // mkdir creates only this one directory, not any missing parents.
                file.mkdir();
            }
        }
        return path;
    }
}
