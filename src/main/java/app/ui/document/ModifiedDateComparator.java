/*
 * Orders DocumentInfo items newest first by modified time, through one shared instance.
 */
package app.ui.document;

import app.model.DocumentInfo;

import java.util.Comparator;

public final class ModifiedDateComparator implements Comparator {

    public static final ModifiedDateComparator INSTANCE = new ModifiedDateComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        DocumentInfo a = (DocumentInfo) o1;
        DocumentInfo b = (DocumentInfo) o2;
        // Comparing b before a gives descending order, so modified 200 sorts ahead of 100. A null
        // item compares as equal.
        return !(a instanceof DocumentInfo) || !(b instanceof DocumentInfo) ? 0 : Long.compare(b.modified, a.modified);
    }
}
