package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.source.DocumentSource;

/**
 * Stand-in for the PDF viewer (com.github.barteksc.pdfviewer.PDFView, whose native renderer cannot
 * load here). A plain View: a Configurator (the page-change listener, the render listener, the
 * spacing) loads with load(): the document is opened and its pages counted with pdfbox, then, on
 * the main looper, the view is SHOWN (state), shows page 0 (page-change listener) and calls the
 * render listener with the page count and the first page's size. fitToWidth() fits the page width
 * to the view (zoom), jumpTo(page, animate) jumps to a page (kept within the document) and reports
 * it to the page-change listener.
 */
public class PDFView extends View {
    public static final String TAG = PDFView.class.getSimpleName();

    public enum State {DEFAULT, LOADED, SHOWN, ERROR}

    public State state = State.DEFAULT;
    public int pageCount;
    public int currentPage;
    public float pageWidth;
    public float pageHeight;
    public float zoom = 1f;
    public int spacing;
    public OnPageChangeListener onPageChangeListener;
    public OnRenderListener onRenderListener;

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

    /** The zoom at which the page is as wide as the view. */
    public void fitToWidth() {
        if (pageWidth > 0 && getWidth() > 0) {
            zoom = getWidth() / pageWidth;
        }
    }

    public void jumpTo(int page, boolean withAnimation) {
        if (pageCount == 0) return;
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    void load(DocumentSource source, String password) {
        try (PDDocument document = source.createDocument(getContext(), password == null ? "" : password)) {
            pageCount = document.getNumberOfPages();
            PDRectangle size = document.getPage(0).getMediaBox();
            pageWidth = size.getWidth();
            pageHeight = size.getHeight();
            state = State.LOADED;
        } catch (Exception e) {
            state = State.ERROR;
            Log.e(TAG, "load pdf error", e);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                jumpTo(0, false);
                state = State.SHOWN;
                if (onRenderListener != null) {
                    onRenderListener.onInitiallyRendered(pageCount, pageWidth, pageHeight);
                }
            }
        });
    }

    /** Collects the document source and the listeners; load() loads the document into the view. */
    public class Configurator {
        public final DocumentSource documentSource;
        public final String password;
        public OnPageChangeListener onPageChangeListener;
        public OnRenderListener onRenderListener;
        public int spacing;

        public Configurator(DocumentSource documentSource, String password) {
            this.documentSource = documentSource;
            this.password = password;
        }

        public void load() {
            PDFView.this.onPageChangeListener = onPageChangeListener;
            PDFView.this.onRenderListener = onRenderListener;
            PDFView.this.spacing = spacing;
            PDFView.this.load(documentSource, password);
        }
    }
}
