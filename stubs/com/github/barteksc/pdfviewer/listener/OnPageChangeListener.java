package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for the PDF viewer's page-change listener (OnPageChangeListener): onPageChanged(page,
 * pageCount), page counted from 0.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
