/*
 * Orders documents by title in reverse English collation order by negating the collator's
 * comparison result.
 */
package app.ui.document;

import app.model.DocumentInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ReverseNameComparator implements Comparator<DocumentInfo> {

    public ReverseNameComparator(HomeFragment fragment) {
    }

    @Override
    public int compare(DocumentInfo o1, DocumentInfo o2) {
        return -Collator.getInstance(Locale.ENGLISH).compare(o1.title, o2.title);
    }
}
