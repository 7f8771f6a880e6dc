package g.f.a.a.h;

/**
 * Stand-in for the PDF viewer's render listener (OnRenderListener), under the shrunk names the
 * app's code uses: a(nbPages, pageWidth, pageHeight) once the document is first shown.
 */
public interface g_2 {
    void a(int nbPages, float pageWidth, float pageHeight);
}
