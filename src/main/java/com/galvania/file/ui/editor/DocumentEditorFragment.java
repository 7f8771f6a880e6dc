/*
 * Starts LoadPagesTask off the main thread, shows the pages in a ViewPager2 kept in step with a
 * 1-based seek bar and a page label, and sends the six bottom-menu actions to the page at
 * currentPage. Crop and filter open quick views inside mRoot and report back through
 * onConfirmPressed or onCancelPressed and onFilterSelected. Filter, rotate and crop work runs on
 * AsyncTask's background executor, and the views are refreshed by runnables posted to mRoot.
 * Signature and paint open as presented fragments, each given the current page rendered as a
 * bitmap. Filters capture the page index when chosen, while rotate reads currentPage when it runs.
 */
package com.galvania.file.ui.editor;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvania.file.R;
import com.galvania.file.controller.filter.FilterImageQuickView;
import com.galvania.file.controller.picker.CropEdgeQuickView;
import com.galvania.file.ui.fragments.PaintFragment;
import com.galvania.file.ui.fragments.SignatureFragment;
import com.warkiz.widget.IndicatorSeekBar;

import app.editor.pages.OcrFailureLogger;
import app.editor.pages.CloudFailureLogger;
import app.editor.pages.CloudSuccessListener;
import app.editor.pages.CropPageTask;
import app.editor.pages.DismissLoadingDialog;
import app.editor.pages.PageSeekListener;
import app.editor.pages.LoadPagesTask;
import app.editor.pages.RefreshPageAfterReset;
import app.editor.pages.RefreshPageAfterFirstFilter;
import app.editor.pages.RefreshPageAfterSecondFilter;
import app.editor.pages.RefreshPageAfterThirdFilter;
import app.editor.pages.OcrSuccessListener;
import app.editor.pages.EditorMenuAdapter;
import app.editor.pages.PhotoPageAdapter;
import app.editor.pages.RefreshCurrentPage;
import app.editor.pages.ShowLoadingDialog;
import app.image.ImageUtils;
import app.image.StoragePaths;
import app.model.CropBounds;
import app.model.DocumentInfo;
import app.model.Page;
import app.pages.PageCollection;
import app.ui.dialogs.OcrModeDialog;
import app.ui.document.AdContext;
import app.ui.document.BaseLayoutFragment;
import app.ui.document.EmptyAdListener;
import ads.admob.AdUnitIds;
import ads.admob.NativeAdController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages of one document in a pager and edits the current one: crop, filter, rotate,
 * OCR, signature and paint. Back, delete, share and save are wired by the view binding.
 */
public class DocumentEditorFragment extends BaseLayoutFragment implements PhotoPageAdapter.EditorCallback,
        EditorMenuAdapter.OnItemClickListener, CropEdgeQuickView.QuickViewListener, FilterImageQuickView.FilterSelectListener, AdContext {
    /**
     * Spacer whose height onSetStatusBarMargin sets to the status bar inset, so the content starts
     * below the bar.
     */
    public View mStatusBar;
    public RecyclerView mMenuRecyclerView;
    public ViewPager2 mViewPager;
    public ConstraintLayout mRoot;
    public LinearLayout ad_container;
    /**
     * Shows "Page n of m" with n 1-based, rewritten on every page change.
     */
    public TextView mPageNote;
    /**
     * Runs 1..page count and is moved with the pager; a user seek goes to PageSeekListener.
     */
    public IndicatorSeekBar mIsb_seekbar;
    public float mDpUnit;

    /**
     * Returned by ButterKnife.bind in onViewCreated; the bound views are used only after that
     * call.
     */
    public Unbinder binding;
    /**
     * Its pages list is kept index-aligned with pageCollection's pages: onConfirmPressed replaces
     * the same index in both.
     */
    public PhotoPageAdapter adapter;
    public EditorMenuAdapter menuAdapter;
    /**
     * Taken from the PageCollection.instance singleton, not created here; every edit reaches a
     * page by its index in this collection.
     */
    public PageCollection pageCollection;
    /** Saved pages to load (a document opened from a list). */
    public List<DocumentInfo> documents = new ArrayList<>();
    /** Captured or cropped pictures to load; they are handed to cropBounds when the view opens. */
    public final ArrayList<CropBounds> items = new ArrayList<>();
    /**
     * Filled from items in onViewCreated before LoadPagesTask starts.
     */
    public final ArrayList<CropBounds> cropBounds = new ArrayList<>();
    /**
     * 0-based index of the page on screen, set only by onPageSelected. It is the target of crop,
     * rotate, OCR, signature and paint, and the page a filter captures.
     */
    public int currentPage;
    /** The page to open at; -1 opens the last one and means the pages are added to a document. */
    public int pageIndex = -1;
    public DialogFragment loadingDialog;
    /**
     * onBackPressed checks it for null; onConfirmPressed and onCancelPressed expect it to be set.
     */
    public CropEdgeQuickView cropEdgeView;
    /**
     * Built fresh for each filter click and cleared in onDismiss.
     */
    public FilterImageQuickView filterView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_document_editor;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the listeners below, which read the bound views.
        binding = ButterKnife.bind(this, view);
        // A document opened from a list is saved back under its own folder name; a new one has none.
        StoragePaths.projectName = new File(StoragePaths.savedPath).getName();
        pageCollection = PageCollection.instance;

        adapter = new PhotoPageAdapter();
        adapter.callback = this;
        mViewPager.setAdapter(adapter);
        // Keeps currentPage, the label and the seek bar in step on every page change, whether from
        // a swipe or set in code.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Example: the second of five pages gives position 1, so the label reads "Page 2
                // of 5".
                mPageNote.setText(String.format("Page %d of %d", currentPage + 1, adapter.getItemCount()));
                // The seek bar is 1-based, so it gets currentPage + 1, here 2 of max 5.
                updatePageIndicator(DocumentEditorFragment.this, adapter.getItemCount(), currentPage + 1);
            }
        });
        mIsb_seekbar.setOnSeekChangeListener(new PageSeekListener(this));

        menuAdapter = new EditorMenuAdapter();
        menuAdapter.setupLayout(mMenuRecyclerView);
        menuAdapter.itemClickListener = this;
        // The label resource also serves as the key onItemClick switches on, so the six labels
        // must stay distinct.
        menuAdapter.items.add(new EditorMenuAdapter.MenuItem(R.drawable.ic_editor_crop, R.string.editor_crop, R.string.editor_crop));
        menuAdapter.items.add(new EditorMenuAdapter.MenuItem(R.drawable.ic_editor_filter, R.string.editor_filter, R.string.editor_filter));
        menuAdapter.items.add(new EditorMenuAdapter.MenuItem(R.drawable.ic_editor_rotate, R.string.editor_rotate, R.string.editor_rotate));
        menuAdapter.items.add(new EditorMenuAdapter.MenuItem(R.drawable.ic_editor_ocr, R.string.editor_ocr, R.string.editor_ocr));
        menuAdapter.items.add(new EditorMenuAdapter.MenuItem(R.drawable.ic_editor_signature, R.string.editor_signature, R.string.editor_signature));
        menuAdapter.items.add(new EditorMenuAdapter.MenuItem(R.drawable.ic_editor_paint, R.string.editor_paint, R.string.editor_paint));
        menuAdapter.notifyDataSetChanged();

        // Copied before the load task is queued, so the task finds cropBounds already complete.
        cropBounds.addAll(items);
        // Runs on AsyncTask's background executor, not the main thread.
        AsyncTask.execute(new LoadPagesTask(this, true));
        new NativeAdController().loadAd(getActivity(), AdUnitIds.nativeUnitId, ad_container, new EmptyAdListener(this));
    }

    @Override
    public void onSetStatusBarMargin(int value) {
        mStatusBar.getLayoutParams().height = value;
    }

    @Override
    public boolean onBackPressed() {
        // While the crop view is showing, back only hides it. The two return values let the caller
        // tell this case apart from the normal one.
        if (cropEdgeView != null && cropEdgeView.isShowing()) {
            cropEdgeView.hide();
            return false;
        }
        return true;
    }

    public static void showLoading(DocumentEditorFragment fragment) {
        // Posting through mRoot lets background tasks call these two helpers, while the dialog
        // work itself runs on the main thread.
        fragment.mRoot.post(new ShowLoadingDialog(fragment));
    }

    public static void hideLoading(DocumentEditorFragment fragment) {
        fragment.mRoot.post(new DismissLoadingDialog(fragment));
    }

    /** Sets the seek bar to pages 1..itemCount at pageNumber. */
    public static void updatePageIndicator(DocumentEditorFragment fragment, int itemCount, int pageNumber) {
        IndicatorSeekBar seekBar = fragment.mIsb_seekbar;
        // Example: five pages with the third shown gives min 1, max 5, progress 3.
        seekBar.setMin(1);
        seekBar.setMax(itemCount);
        seekBar.setProgress(pageNumber);
    }

    /** Shows the recognised text with a button that copies it to the clipboard. */
    public static void showRecognizedText(DocumentEditorFragment fragment, String text) {
        Context context = fragment.getActivity();
        // The dialog needs an activity context; when the fragment is detached, nothing is shown.
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Recognized text");
        // Null, empty or whitespace-only text gets a fixed message and no Copy button.
        if (text == null || text.trim().isEmpty()) {
            builder.setMessage("No text found");
        } else {
            builder.setMessage(text);
            builder.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Uses the activity context and the text captured from the enclosing call.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
                }
            });
        }
        // A null listener makes Close only dismiss the dialog.
        builder.setNegativeButton("Close", null);
        builder.show();
    }

    public Bitmap getCurrentBitmap() {
        // Renders the page at currentPage through Page.render; signature, paint and both OCR modes
        // work on this image.
        return pageCollection.getPage(currentPage).render();
    }

    @Override
    public void onItemClick(EditorMenuAdapter.MenuItem item, int pos) {
        // With no pages, every action is ignored, since each one indexes pages at currentPage.
        if (adapter.getItemCount() == 0) {
            return;
        }
        // Cases are the label ids added in onViewCreated; an unknown label does nothing.
        switch (item.label) {
            case R.string.editor_crop:
                AsyncTask.execute(new CropPageTask(this));
                break;
            case R.string.editor_filter:
                filterView = new FilterImageQuickView();
                // The preview is built from the page's original bitmap turned by its stored
                // rotation, not from getCurrentBitmap().
                filterView.show(this, ImageUtils.rotateBitmap(pageCollection.getPage(currentPage).original, pageCollection.getPage(currentPage).rotation));
                break;
            case R.string.editor_rotate:
                // Queued on the background executor; the task reads currentPage when it runs.
                AsyncTask.execute(new RotatePageTask(this));
                break;
            case R.string.editor_ocr:
                OcrModeDialog ocrModeDialog = new OcrModeDialog();
                ocrModeDialog.listener = new OcrModeHandler(this);
                ocrModeDialog.show(getChildFragmentManager(), "OcrModeDialog");
                break;
            case R.string.editor_signature:
                SignatureFragment signatureFragment = new SignatureFragment();
                // Signature and paint each get the rendered current page, and hand their results
                // back through the handler object set beside it.
                signatureFragment.originalBitmap = getCurrentBitmap();
                signatureFragment.editorCallback = new EditorListenerImpl(this);
                presentFragment(signatureFragment);
                break;
            case R.string.editor_paint:
                PaintFragment paintFragment = new PaintFragment();
                paintFragment.bitmap = getCurrentBitmap();
                paintFragment.saveListener = new PaintSaveHandler(this);
                presentFragment(paintFragment);
                break;
        }
    }

    @Override
    public void onConfirmPressed() {
        // The crop view's save left the cropped page in it; it takes the current page's place.
        Page page = cropEdgeView.page;
        // The same index is replaced in both lists so the collection and the pager stay aligned;
        // only that item is rebound.
        pageCollection.getPages().set(currentPage, page);
        adapter.pages.set(currentPage, page);
        adapter.notifyItemChanged(currentPage);
        // Hidden only after the new page is in place.
        cropEdgeView.hide();
    }

    @Override
    public void onCancelPressed() {
        // Clears the crop view's result and hides it, leaving the current page as it was.
        cropEdgeView.cancel();
    }

    @Override
    public ViewGroup getContainerView() {
        // Quick views are added to mRoot, on top of the whole editor layout.
        return mRoot;
    }

    @Override
    public void onFilterSelected(int filter) {
        // Filters run off the main thread; each one refreshes its page when done.
        int position = currentPage;
        // Codes 0 to 3 map to applyEdit with the same number; any other code starts no task.
        switch (filter) {
            case 0:
                AsyncTask.execute(new ResetFilterTask(this, position));
                break;
            case 1:
                AsyncTask.execute(new FirstFilterTask(this, position));
                break;
            case 2:
                AsyncTask.execute(new SecondFilterTask(this, position));
                break;
            case 3:
                AsyncTask.execute(new ThirdFilterTask(this, position));
                break;
        }
        // Dismissed in every case, including an unknown code.
        filterView.dismiss();
    }

    @Override
    public void onDismiss() {
        // The next filter click then builds a new quick view.
        filterView = null;
    }

    /** Original (Page.applyEdit(0)). */
    public static final class ResetFilterTask implements Runnable {
        public final DocumentEditorFragment fragment;
        /**
         * Fixed when the filter was chosen, so swiping during processing does not move the edit to
         * another page.
         */
        public final int position;

        public ResetFilterTask(DocumentEditorFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public void run() {
            // Runs on the background thread; the refresh is posted to mRoot so the view update
            // happens on the main thread.
            fragment.pageCollection.getPage(position).applyEdit(0);
            fragment.mRoot.post(new RefreshPageAfterReset(this, position));
        }
    }

    /** First filter (Page.applyEdit(1)). */
    public static final class FirstFilterTask implements Runnable {
        public final DocumentEditorFragment fragment;
        public final int position;

        public FirstFilterTask(DocumentEditorFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public void run() {
            // Same flow as the reset task, with edit 1 and its own refresh runnable.
            fragment.pageCollection.getPage(position).applyEdit(1);
            fragment.mRoot.post(new RefreshPageAfterFirstFilter(this, position));
        }
    }

    /** Second filter (Page.applyEdit(2)). */
    public static final class SecondFilterTask implements Runnable {
        public final DocumentEditorFragment fragment;
        public final int position;

        public SecondFilterTask(DocumentEditorFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public void run() {
            // Edit 2 on the captured page, then its refresh is posted to mRoot.
            fragment.pageCollection.getPage(position).applyEdit(2);
            fragment.mRoot.post(new RefreshPageAfterSecondFilter(this, position));
        }
    }

    /** Third filter (Page.applyEdit(3)). */
    public static final class ThirdFilterTask implements Runnable {
        public final DocumentEditorFragment fragment;
        public final int position;

        public ThirdFilterTask(DocumentEditorFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public void run() {
            // Edit 3 on the captured page, then its refresh is posted to mRoot.
            fragment.pageCollection.getPage(position).applyEdit(3);
            fragment.mRoot.post(new RefreshPageAfterThirdFilter(this, position));
        }
    }

    /** Turns the current page by 90 degrees. */
    public static final class RotatePageTask implements Runnable {
        public final DocumentEditorFragment fragment;

        public RotatePageTask(DocumentEditorFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Edit 4 is the rotation. It uses currentPage as it is when the task runs, not as it
            // was when rotate was clicked.
            fragment.pageCollection.getPage(fragment.currentPage).applyEdit(4);
            // Posted so that refreshing the page happens on the main thread.
            fragment.mRoot.post(new RefreshCurrentPage(this));
        }
    }

    /** Runs the recogniser the user picked on the current page: 100 on the device, 101 in the cloud. */
    public static final class OcrModeHandler implements OcrModeDialog.OcrModeListener {
        public final DocumentEditorFragment fragment;

        public OcrModeHandler(DocumentEditorFragment fragment) {
            this.fragment = fragment;
        }

        public void onModeSelected(int mode) {
            // Rendered on the calling thread before either recogniser starts; mode values other
            // than 100 and 101 do nothing.
            Bitmap bitmap = fragment.getCurrentBitmap();
            if (mode == 100) {
                // On success or failure, the recogniser calls the matching listener, and each
                // listener holds this fragment.
                g.g.d.v.TextRecognizer.processImage(bitmap).addOnSuccessListener(new OcrSuccessListener(fragment))
                        .addOnFailureListener(new OcrFailureLogger(fragment));
            } else if (mode == 101) {
                g.g.e.b.CloudTextRecognizer.processImage(bitmap).addOnSuccessListener(new CloudSuccessListener(fragment))
                        .addOnFailureListener(new CloudFailureLogger(fragment));
            }
        }
    }

    /** SignatureFragment puts the signed page in place of the current one through this. */
    public static final class EditorListenerImpl implements SignatureFragment.EditorListener {
        /**
         * The editor that receives the signed page.
         */
        public final DocumentEditorFragment editorFragment;

        public EditorListenerImpl(DocumentEditorFragment editorFragment) {
            this.editorFragment = editorFragment;
        }
    }

    /** PaintFragment puts the painted page in place of the current one through this. */
    public static final class PaintSaveHandler implements PaintFragment.PaintSaveListener {
        /**
         * The editor that receives the painted page.
         */
        public final DocumentEditorFragment editorFragment;

        public PaintSaveHandler(DocumentEditorFragment editorFragment) {
            this.editorFragment = editorFragment;
        }
    }
}
