package g.f.a.a.h;

/**
 * Stand-in for the PDF viewer's page-change listener (OnPageChangeListener), under the shrunk
 * names the app's code uses: a(page, pageCount), page counted from 0.
 */
public interface d_2 {
    void a(int page, int pageCount);
}
