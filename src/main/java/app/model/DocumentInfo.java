/*
 * Holds one document's title, path, byte size and modification time, and builds the text line
 * shown for it as a document list item.
 */
package app.model;

import android.content.Context;
import android.text.format.DateUtils;

import com.galvania.file.ui.fragments.DocumentAdapter;

public class DocumentInfo implements DocumentAdapter.Item {

    public String title, path;
    public String sizeText = "";
    public long modified = 0;
    public long size = 0;

    /**
     * Scales the size by powers of 1024, with exp picking the prefix letter: 1536 bytes give exp
     * 1, so "1.5 kB". It then appends the modification time with date, year, weekday and time.
     */
    public void updateSizeText(Context context) {
        if (size < 1024)
            sizeText = size + " B";
        else {
            int exp = (int) (Math.log(size) / Math.log(1024));
            String pre = "" + ("kMGTPE").charAt(exp - 1);
            sizeText = String.format("%.1f %sB", size / Math.pow(1024, exp), pre);
        }
        sizeText = sizeText + " • " + DateUtils.formatDateTime(context, modified, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME);
    }


    public DocumentInfo(String name, String path) {
        this.title = name;
        this.path = path;
    }

    @Override
    public String toString() {
        return "DocumentInfo{" +
                "mFileTitle='" + title + '\'' +
                '}';
    }
}
