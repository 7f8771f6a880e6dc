/*
 * Displays one PDF file. Its path is passed through newInstance in the arguments under "pdf_path"
 * and read back in onCreate. onViewCreated wires the toolbar and builds the PDF view's
 * configurator, from a file below Android R or from a URI parsed from the same path on R and
 * above. It adds a render listener that fits pages to width and a page-change listener that toasts
 * the page number, then loads the document and a native ad. onCreate must run before
 * onViewCreated, since the configurator is built from pdfPath.
 */
package app.ui.document;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.source.FileSource;
import com.github.barteksc.pdfviewer.source.UriSource;
import com.galvania.file.R;

import ads.admob.AdUnitIds;
import ads.admob.NativeAdController;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.Objects;

public class PdfViewFragment extends BaseLayoutFragment {

    public View statusBarView;
    public Toolbar toolbar;
    public FrameLayout adContainer;
    public PDFView pdfView;
    public String pdfPath;

    /**
     * Use this rather than the constructor, so the path is kept in the arguments and survives the
     * fragment being recreated.
     */
    public static PdfViewFragment newInstance(String path) {
        PdfViewFragment f = new PdfViewFragment();
        Bundle args = new Bundle();
        args.putString("pdf_path", path);
        f.setArguments(args);
        return f;
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_pdf_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This makes the framework call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        // With no arguments pdfPath stays null, and both document sources below are built from it.
        if (getArguments() != null) {
            pdfPath = getArguments().getString("pdf_path");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusBarView = view.findViewById(R.id.status_bar);
        toolbar = view.findViewById(com.luck.picture.lib.R.id.toolbar);
        adContainer = view.findViewById(R.id.ad_container);
        pdfView = view.findViewById(R.id.pdfView);
        toolbar.setNavigationOnClickListener(new PdfViewCloseListener(this));
        toolbar.inflateMenu(R.menu.pdfview_toolbar_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.more) {
                    // The "more" item shows the full file path as an info toast, and every item
                    // returns true.
                    Toasty.info(getActivity(), pdfPath).show();
                }
                return true;
            }
        });
        // Reapply the current message style settings
        Typeface typeface = Toasty.currentTypeface;
        // These three reads and writes leave the values as they were. Only allowQueue changes, and
        // setting it false turns off Toasty's queueing of toasts.
        int textSize = Toasty.textSize;
        boolean tinted = Toasty.tintIcon;
        Toasty.currentTypeface = typeface;
        Toasty.textSize = textSize;
        Toasty.tintIcon = tinted;
        Toasty.allowQueue = false;
        PDFView.Configurator configurator;
        OnPageChangeListener pageChangeListener;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below Android R the path is opened as a file.
            configurator = pdfView.new Configurator(new FileSource(new File(pdfPath)), null);
            configurator.spacing = 20;
            configurator.onRenderListener = new OnRenderListener() {
                @Override
                public void onInitiallyRendered(int pageCount, float pageWidth, float pageHeight) {
                    // Fits the page and jumps to the first page only when the view reports SHOWN.
                    // Otherwise it logs and leaves the view as it is.
                    if (pdfView.state == PDFView.State.SHOWN) {
                        pdfView.fitToWidth();
                        // Passing false jumps to the page without animation.
                        pdfView.jumpTo(0, false);
                    } else {
                        Log.e(PDFView.TAG, "Cannot fit, document not rendered yet");
                    }
                }
            };
            pageChangeListener = new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {
                    // The page index counts from 0, the number shown from 1. requireNonNull throws
                    // if the fragment is no longer attached when the page changes.
                    Toasty.normal(Objects.requireNonNull(getActivity()), "" + (page + 1), Toast.LENGTH_SHORT, null, false).show();
                }
            };
        } else {
            // From Android R on, the same string is parsed as a URI rather than opened as a file.
            Uri uri = Uri.parse(pdfPath);
            configurator = pdfView.new Configurator(new UriSource(uri), null);
            configurator.spacing = 20;
            configurator.onRenderListener = new OnRenderListener() {
                @Override
                public void onInitiallyRendered(int pageCount, float pageWidth, float pageHeight) {
                    // This branch fits to width without checking the view state.
                    pdfView.fitToWidth();
                }
            };
            pageChangeListener = new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {
                    Toasty.normal(Objects.requireNonNull(getActivity()), "" + (page + 1), Toast.LENGTH_SHORT, null, false).show();
                }
            };
        }
        configurator.onPageChangeListener = pageChangeListener;
        // Both listeners must be set on the configurator before load, which starts opening the
        // document.
        configurator.load();
        NativeAdController controller = new NativeAdController();
        // The ad loads after the document load has started, and its listener ignores every event.
        controller.loadAd(getActivity(), AdUnitIds.nativeUnitId, adContainer, new PdfViewAdListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the pdfview_toolbar_menu items to the host's options menu. The toolbar inflates the
        // same resource itself in onViewCreated.
        inflater.inflate(R.menu.pdfview_toolbar_menu, menu);
    }

    @Override
    public void onSetStatusBarMargin(int px) {
        // Sets the status bar spacer's height to px.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) statusBarView.getLayoutParams();
        params.height = px;
    }
}
