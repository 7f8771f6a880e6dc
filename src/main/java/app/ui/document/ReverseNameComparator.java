package app.ui.document;

import com.galvania.file.ui.fragments.DocumentAdapter;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ReverseNameComparator implements Comparator<DocumentAdapter.DocumentItem> {

    public ReverseNameComparator(HomeFragment fragment) {
    }

    @Override
    public int compare(DocumentAdapter.DocumentItem o1, DocumentAdapter.DocumentItem o2) {
        // Negating the English collator result sorts titles from Z to A. The fragment argument is
        // not kept.
        return -Collator.getInstance(Locale.ENGLISH).compare(o1.title, o2.title);
    }
}
