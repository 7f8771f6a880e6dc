package app.ui.document;

import com.galvania.file.ui.fragments.DocumentAdapter;

import app.model.DocumentInfo;

import java.util.List;
import java.util.Comparator;

public final class PageOrderComparator implements Comparator<DocumentInfo> {
    public static final PageOrderComparator instance = new PageOrderComparator();

    @Override
    public final int compare(DocumentInfo lhs, DocumentInfo rhs) {
        List<DocumentInfo> items = DocumentAdapter.items;
        // Titles must be a number plus ".jpg". Pages sort numerically, so "2.jpg" vs "10.jpg"
        // gives 2 - 10 = -8.
        int order1 = Integer.valueOf(rhs.title.replace(".jpg", ""));
        int order2 = Integer.valueOf(lhs.title.replace(".jpg", ""));
        return order2 - order1;
    }
}
