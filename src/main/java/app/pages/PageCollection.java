/*
 * Holds the page list and writes it out as JPEG files. saveImages renders each page, creates the
 * output path as a directory, then compresses each rendered bitmap into a file numbered from a
 * start index. It returns an error text that is empty when no step failed. getPages creates the
 * list on demand, and clear empties it.
 */
package app.pages;

import android.graphics.Bitmap;
import android.util.Log;

import app.model.Page;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PageCollection {
    public static PageCollection instance;
    public ArrayList<Page> pages = new ArrayList<>();

    /**
     * Later failures overwrite errorString, so the returned text names the last problem met. The
     * error flag only decides whether any file is written.
     */
    public String saveImages(String parent, String fileName, int startIndex) {
        Bitmap[] imgBuffer = null;
        String errorString = "Couldn't get the images";
        boolean error = true;
        try {
            // An empty list leaves imgBuffer null, which is reported below as a bitmap failure.
            if (pages == null || !(pages.isEmpty())) {
                int size = pages.size();
                Bitmap[] rendered = new Bitmap[size];
                for (int i = 0; i < size; i++)
                    rendered[i] = pages.get(i).render();
                imgBuffer = rendered;
            }
            errorString = "";
            error = false;
        } catch (Exception e) {
        }
        File output = new File(parent, fileName);
        try {
            // Missing parents are created first so the output directory can be made inside them.
            if (!output.getParentFile().exists()) {
                output.getParentFile().mkdirs();
            }
            if (!output.exists()) {
                // The output path itself is made a directory, because the page files are created
                // inside it. When it cannot be made, nothing is saved and the error is returned.
                if (!output.mkdirs()) {
                    throw new IOException("Couldn't create " + output);
                }
            }
        } catch (Exception e) {
            errorString = "Couldn't create a file";
            error = true;
        }
        // This check runs after the directory step, so with no images its text replaces a
        // directory error.
        if (imgBuffer == null || imgBuffer.length == 0) {
            error = true;
            errorString = "Failure to create bitmap";
        }
        if (!error) {
            for (int i = 0; i < imgBuffer.length; i++) {
                if (imgBuffer[i] != null) {
                    try {
                        if (output.exists()) {
                            // Files are numbered from startIndex: with startIndex 3 and three
                            // pages they are 3.jpg, 4.jpg and 5.jpg. A later call starting at the
                            // next index adds its files beside them.
                            int saveIndex = i + startIndex;
                            Log.e("DocumentView", " startIndex : " + startIndex);
                            Log.e("DocumentView", " i : " + i + " saveIndex : " + saveIndex);
                            File page = new File(output.getPath() + File.separator + saveIndex + ".jpg");
                            // The stream is closed also when writing fails.
                            try (FileOutputStream fos = new FileOutputStream(page)) {
                                // Use the compress method on the BitMap object to write image to the OutputStream
                                imgBuffer[i].compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                            } catch (FileNotFoundException e) {
                                // A page that fails records its error, and the loop goes on with
                                // the next page.
                                errorString = "File not found";
                                e.printStackTrace();
                            } catch (IOException e) {
                                errorString = "Fail to save picture ";

                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        errorString = "Coudn't save pictures";
                    }
                }
            }
        }
        return errorString;
    }

    public void clear() {
        if (pages != null)
            pages.clear();
    }

    public Page getPage(int pos) {
        return pages.get(pos);
    }

    /**
     * Unlike getPage and clear, this replaces a null list with an empty one before returning it.
     */
    public ArrayList<Page> getPages() {
        if (pages == null) {
            pages = new ArrayList<>();
        }
        return pages;
    }
}
