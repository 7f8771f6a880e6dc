package com.github.barteksc.pdfviewer.source;

import android.content.Context;
import android.net.Uri;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer's Uri source (UriSource): the PDF a content Uri opens, read through
 * the content resolver.
 */
public class UriSource implements DocumentSource {
    public final Uri uri;

    public UriSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public PDDocument createDocument(Context context, String password) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return PDDocument.load(in, password);
        }
    }
}
