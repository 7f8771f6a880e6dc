/*
 * Orders documents by title using an English Collator, so letters compare by locale rules instead
 * of raw character codes.
 */
package app.ui.document;

import app.model.DocumentInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class NameComparator implements Comparator<DocumentInfo> {

    public NameComparator(HomeFragment fragment) {
    }

    @Override
    public int compare(DocumentInfo o1, DocumentInfo o2) {
        return Collator.getInstance(Locale.ENGLISH).compare(o1.title, o2.title);
    }
}
