package com.github.barteksc.pdfviewer.source;

import android.content.Context;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the PDF viewer's file source (FileSource): the PDF at a file path.
 */
public class FileSource implements DocumentSource {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }

    @Override
    public PDDocument createDocument(Context context, String password) throws IOException {
        return PDDocument.load(file, password);
    }
}
