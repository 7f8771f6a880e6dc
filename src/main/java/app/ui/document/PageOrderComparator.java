/*
 * Orders page images by the number in their titles: ".jpg" is stripped and the rest is parsed as
 * an integer, so "10.jpg" sorts after "2.jpg".
 */
package app.ui.document;

import app.model.DocumentInfo;

import java.util.Comparator;

public final class PageOrderComparator implements Comparator<DocumentInfo> {
    public static final PageOrderComparator instance = new PageOrderComparator();

    @Override
    public final int compare(DocumentInfo lhs, DocumentInfo rhs) {
        int rhsPage = Integer.valueOf(rhs.title.replace(".jpg", ""));
        int lhsPage = Integer.valueOf(lhs.title.replace(".jpg", ""));
        return lhsPage - rhsPage;
    }
}
