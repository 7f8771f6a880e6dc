package app.ui.document;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galvania.file.App;
import com.galvania.file.R;
import com.galvania.file.controller.picker.CropEdgeQuickView;
import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import ads.admob.AdUnitIds;
import ads.admob.NativeAdController;
import app.image.ImageUtils;
import app.image.StoragePaths;
import app.model.DocumentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages of one saved document (a folder of 0.jpg, 1.jpg, ...): a grid of page thumbnails with
 * an add tile last. Pages open in the editor, can be previewed, reordered by dragging, and shared
 * or downloaded as one PDF.
 */
public class DocumentsFragment extends BaseLayoutFragment implements CropEdgeQuickView.QuickViewListener {

    /** The document: its title and its folder path. */
    public final DocumentInfo settings;
    /** The pages in page order, followed by the add tile DocumentInfo("last", ""). */
    public final ArrayList<DocumentInfo> documents = new ArrayList<>();
    public DocumentsAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public View statusBarView;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public FrameLayout adContainer;
    /** The whole screen; the crop view shows in it, and loaders post to it. */
    public FrameLayout contentView;
    public CropEdgeQuickView cropView;
    /** True when the PDF being saved is to be shared, false when it is downloaded. */
    public boolean shareMode;

    public DocumentsFragment(DocumentInfo settings) {
        this.settings = settings;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_documents;
    }

    @Override
    public void onSetStatusBarMargin(int px) {
        statusBarView.getLayoutParams().height = px;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusBarView = view.findViewById(R.id.status_bar);
        toolbar = view.findViewById(R.id.toolbar);
        recyclerView = view.findViewById(R.id.recycler_view);
        adContainer = view.findViewById(R.id.ad_container);
        contentView = view.findViewById(R.id.container);
        toolbar.setTitle(settings.title);
        toolbar.setOnMenuItemClickListener(new ScanShareMenuListener(this));
        view.findViewById(R.id.back_button).setOnClickListener(new DocumentsCloseListener(this));

        adapter = new DocumentsAdapter(getChildFragmentManager());
        adapter.listener = new PageClickHandler(this);
        ItemTouchCallback callback = new ItemTouchCallback(this);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.callback = callback;
        recyclerView.setAdapter(adapter);
        AsyncTask.execute(new ImageListLoader(this));

        new NativeAdController().loadAd(getActivity(), AdUnitIds.nativeUnitId, adContainer, new DocumentsAdListener(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Back on top (the editor closed): the folder may hold new or rewritten pages. Read here on
        // the main thread, since the shown list is refilled in place.
        if (!hidden) {
            new ImageListLoader(this).run();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: a picture picked from the gallery by AddPicDialog.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
            if (selected != null && !selected.isEmpty()) {
                String path = selected.get(0).getPath();
                Uri uri = PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
                AsyncTask.execute(new ScanBitmapLoader(this, uri));
            }
        }
    }

    /** A saved PDF (API 30+): shared in share mode, otherwise its place is reported. */
    public static void handlePath(DocumentsFragment fragment, String path) {
        if (fragment.shareMode) {
            ImageUtils.shareFile(fragment.getActivity(), path);
        } else {
            es.dmoral.toasty.Toasty.success(App.getInstance(), "Saved to " + path, 0, true).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the document: what is scanned next is a new document.
        StoragePaths.savedPath = "";
    }

    @Override
    public void onConfirmPressed() {
        // The cropped picture becomes a new page of this document (savedPath is its folder).
        DocumentEditorFragment editor = new DocumentEditorFragment();
        editor.items.add(cropView.cropData);
        cropView.hide();
        presentFragment(editor);
    }

    @Override
    public void onCancelPressed() {
        cropView.cancel();
    }

    @Override
    public ViewGroup getContainerView() {
        return contentView;
    }

    @Override
    public boolean onBackPressed() {
        if (cropView != null && cropView.isShowing()) {
            cropView.cancel();
            return false;
        }
        return true;
    }
}
