package com.github.barteksc.pdfviewer.source;

import android.content.Context;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

/**
 * Stand-in for the PDF viewer's document source (DocumentSource): opens the document, with pdfbox.
 */
public interface DocumentSource {
    PDDocument createDocument(Context context, String password) throws IOException;
}
