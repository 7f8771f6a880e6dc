/*
 * Rebuilds the fragment's documents list from the ".jpg" files in the directory named by
 * fragment.settings.path. Each entry gets its size, modified time and size text. The loader then
 * posts a SortListTask through adContainer, so that task runs on the view's thread after the list
 * is filled.
 */
package app.ui.document;

import app.model.DocumentInfo;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Refills documents from the ".jpg" files in the scan directory, then posts SortListTask to the
 * main thread.
 */
public class ImageListLoader implements Runnable {

    public final DocumentsFragment fragment;

    public ImageListLoader(DocumentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.documents != null && fragment.documents.size() > 0) {
                fragment.documents.clear();
            }
            File dir = new File(fragment.settings.path);
            if (dir.exists()) {
                File[] files = dir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // This test looks at the directory, not at the entry, so the loop below is
                        // what keeps only regular files ending in ".jpg". The match is
                        // case-sensitive, so ".JPG" files are skipped.
                        return dir.isDirectory();
                    }
                });
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile() && file.getName().endsWith(".jpg")) {
                            DocumentInfo document = new DocumentInfo(file.getName(), file.getAbsolutePath());
                            document.size = file.length();
                            document.modified = file.lastModified();
                            document.updateSizeText(fragment.getContext());
                            fragment.documents.add(document);
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Exceptions above are dropped, and the task is still posted even when the scan failed or
        // found nothing. With no ad container, nothing is posted.
        if (fragment.adContainer != null) {
            fragment.adContainer.post(new SortListTask(this));
        }
    }
}
