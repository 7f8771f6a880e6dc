package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for the PDF viewer's render listener (OnRenderListener): onInitiallyRendered(nbPages,
 * pageWidth, pageHeight) once the document is first shown.
 */
public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
