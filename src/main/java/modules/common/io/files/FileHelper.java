package modules.common.io.files;

import android.content.Context;

import app.common.file.io.FileUtils;

import java.io.File;

/**
 * Output file names for saved images.
 */
public final class FileHelper {

    /** A new time-stamped JPEG file in the named folder (the file itself is not created). */
    public static File getOutputFile(Context context, String folderName) {
        return new File(FileUtils.getFolder(context, folderName), System.currentTimeMillis() + ".jpg");
    }
}
