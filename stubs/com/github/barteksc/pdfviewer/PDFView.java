package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import g.f.a.a.h.d_2;
import g.f.a.a.h.g_2;
import g.f.a.a.k.DocumentSource;

/**
 * Stand-in for the PDF viewer (com.github.barteksc.pdfviewer.PDFView, whose native renderer cannot
 * load here), under the shrunk names the app's code uses. A plain View: a Configurator (b the
 * page-change listener, c the render listener, d the spacing) loads with a(): the document is opened
 * and its pages counted with pdfbox, then, on the main looper, the view is SHOWN (y), shows page 0
 * (page-change listener) and calls the render listener with the page count and the first page's
 * size. r() fits the page width to the view (zoom), s(page, animate) jumps to a page (kept within
 * the document) and reports it to the page-change listener. d0 is the log tag.
 */
public class PDFView extends View {
    public static final String d0 = PDFView.class.getSimpleName();

    public enum State {DEFAULT, LOADED, SHOWN, ERROR}

    public State y = State.DEFAULT;
    public int pageCount;
    public int currentPage;
    public float pageWidth;
    public float pageHeight;
    public float zoom = 1f;
    public int spacing;
    public d_2 onPageChangeListener;
    public g_2 onRenderListener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** fitToWidth: the zoom at which the page is as wide as the view. */
    public void r() {
        if (pageWidth > 0 && getWidth() > 0) {
            zoom = getWidth() / pageWidth;
        }
    }

    /** jumpTo(page, withAnimation). */
    public void s(int page, boolean withAnimation) {
        if (pageCount == 0) return;
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (onPageChangeListener != null) {
            onPageChangeListener.a(currentPage, pageCount);
        }
    }

    void load(DocumentSource source, String password) {
        try (PDDocument document = source.createDocument(getContext(), password == null ? "" : password)) {
            pageCount = document.getNumberOfPages();
            PDRectangle size = document.getPage(0).getMediaBox();
            pageWidth = size.getWidth();
            pageHeight = size.getHeight();
            y = State.LOADED;
        } catch (Exception e) {
            y = State.ERROR;
            Log.e(d0, "load pdf error", e);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                s(0, false);
                y = State.SHOWN;
                if (onRenderListener != null) {
                    onRenderListener.a(pageCount, pageWidth, pageHeight);
                }
            }
        });
    }

    /** Collects the document source and the listeners; a() loads the document into the view. */
    public class Configurator {
        public final DocumentSource documentSource;
        public final String password;
        public d_2 b;
        public g_2 c;
        public int d;

        public Configurator(DocumentSource documentSource, String password) {
            this.documentSource = documentSource;
            this.password = password;
        }

        public void a() {
            onPageChangeListener = b;
            onRenderListener = c;
            spacing = d;
            load(documentSource, password);
        }
    }
}
