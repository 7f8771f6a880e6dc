package common.util.file.io;

import java.io.File;

public class FileUtils {
    /** Deletes the file, or the folder with everything in it. */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
