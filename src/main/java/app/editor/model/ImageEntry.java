/*
 * Holds one image's Uri; the empty constructor leaves it null.
 */
package app.editor.model;

import android.net.Uri;

public class ImageEntry {
    public Uri uri;


    public ImageEntry() {
    }
}
