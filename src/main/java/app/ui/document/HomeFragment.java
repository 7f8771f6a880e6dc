/*
 * Shows the saved documents, one per page-image folder in the cache folder, and routes the
 * screen's actions. onViewCreated wires the toolbar, drawer, list and buttons, then dispatches the
 * start-up permission intent to MainActivity. onStartUpPermissionGranted and pull to refresh both
 * call refresh, which reads the folders on a background thread and swaps them into documents on
 * the main thread. documents is the same list object the adapter reads through its static items
 * field, so it is refilled in place and never replaced. Results from the gallery, QR and
 * document-creation screens arrive in onActivityResult, and a confirmed crop opens the editor.
 */
package app.ui.document;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvania.file.R;
import com.galvania.file.controller.picker.CropEdgeQuickView;
import com.galvania.file.imageengine.GlideImageEngine;
import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.dialog.RateDialog;
import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.galvania.file.ui.fragments.DocumentAdapter;
import com.galvania.file.ui.widget.ScaleSwipeRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import app.image.AppPreferences;
import app.image.StoragePaths;
import app.model.DocumentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home screen: the saved documents (folders of page images in the cache folder), with sort,
 * list/grid, export as PDF, camera and gallery scans, QR scan and a drawer.
 */
public class HomeFragment extends BaseLayoutFragment implements CropEdgeQuickView.QuickViewListener {

    /**
     * Empty marker type. onActivityResult casts the stored value to SignatureCallback to reach its
     * fragment, so only that kind may be stored.
     */
    public interface Listener {
    }

    /** The signature screen that asked for a gallery picture (request 120). */
    public static Listener listener;

    public View statusBar;
    public DrawerLayout drawer;
    public Toolbar toolbar;
    public ScaleSwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public View primaryButton;
    public View secondaryButton;
    /** Holds the crop view; UI work of the loaders is posted to it. */
    public ViewGroup container;
    public CropEdgeQuickView cropQuickView;
    public DocumentAdapter documentAdapter;
    public final ArrayList<DocumentInfo> documents = new ArrayList<>();
    /**
     * Read from "sort_mode" in onViewCreated and used by refresh. 104 and 105 sort through
     * NameComparator and ReverseNameComparator, and any value outside 102 to 105 sorts newest
     * first.
     */
    public int sortMode;
    /** The document whose PDF waits for the location chosen in ACTION_CREATE_DOCUMENT. */
    public int pendingPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onSetStatusBarMargin(int px) {
        statusBar.getLayoutParams().height = px;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusBar = view.findViewById(R.id.status_bar);
        drawer = view.findViewById(R.id.drawer_layout);
        toolbar = view.findViewById(R.id.toolbar);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        recyclerView = view.findViewById(R.id.recycler_view);
        primaryButton = view.findViewById(R.id.primary_button);
        secondaryButton = view.findViewById(R.id.secondary_button);
        container = view.findViewById(R.id.crop_container);

        toolbar.inflateMenu(R.menu.home_toolbar_menu);
        toolbar.setOnMenuItemClickListener(new HomeMenuListener(this));
        // OpenDrawerClickListener's call opens the drawer, CloseDrawerClickListener's closes it.
        toolbar.setNavigationOnClickListener(new OpenDrawerClickListener(this));
        view.findViewById(R.id.drawer_close).setOnClickListener(new CloseDrawerClickListener(this));
        // One listener serves all three drawer entries: it closes the drawer first, then picks the
        // action from the clicked view's id.
        View.OnClickListener entryListener = v -> {
            drawer.closeDrawer(GravityCompat.START);
            switch (v.getId()) {
                case R.id.tv_pdf_list:
                    presentFragment(new PdfListFragment());
                    break;
                case R.id.tv_privacy:
                    presentFragment(new PrivacyFragment());
                    break;
                case R.id.tv_rate:
                    new RateDialog().show(getChildFragmentManager(), "RateDialog");
                    break;
            }
        };
        view.findViewById(R.id.tv_pdf_list).setOnClickListener(entryListener);
        view.findViewById(R.id.tv_privacy).setOnClickListener(entryListener);
        view.findViewById(R.id.tv_rate).setOnClickListener(entryListener);

        // On a first run the sort mode is 102 and the view type is 0 (list).
        sortMode = AppPreferences.getInstance().preferences.getInt("sort_mode", 102);
        documentAdapter = new DocumentAdapter(this);
        documentAdapter.viewType = AppPreferences.getInstance().preferences.getInt("list_view_type", 0);
        toolbar.getMenu().findItem(R.id.view_type).setIcon(documentAdapter.viewType == 0
                ? R.drawable.ic_baseline_list_alt_24 : R.drawable.ic_baseline_grid_on_24);
        documentAdapter.itemClickListener = new DocumentItemClickListener(this);
        documentAdapter.exportListener = new ExportHandler(this);
        // This assigns the list object itself, so later changes to documents show up after a
        // notify call.
        DocumentAdapter.items = documents;
        // A list row takes both columns, a grid card one.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This is read on every layout pass, so toggling viewType from the menu changes
                // the spans without a new layout manager. Type 0 takes 2 of the 2 columns, and any
                // other type takes 1.
                return documentAdapter.viewType == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(documentAdapter);
        swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));
        primaryButton.setOnClickListener(new PrimaryButtonPressListener(this));
        secondaryButton.setOnClickListener(new SecondaryButtonPressListener(this));

        ((MainActivity) getActivity()).dispatchIntent(new Intent("com.example.documentscanner.permission_start_up"));
    }

    /**
     * The first list load happens here, because onViewCreated does not call refresh.
     */
    public void onStartUpPermissionGranted() {
        refresh();
    }

    /** Reloads the documents from the cache folder off the main thread, sorted by sortMode. */
    public void refresh() {
        // The context is taken on the main thread, before the background work, for updateSizeText.
        final Context context = getContext();
        AsyncTask.execute(() -> {
            ArrayList<DocumentInfo> loaded = new ArrayList<>();
            // listFiles returns null when the folder is missing or unreadable. The list then stays
            // empty, and the post below still clears the screen and stops the spinner.
            File[] dirs = new File(StoragePaths.getCacheDirPath()).listFiles(File::isDirectory);
            if (dirs != null) {
                for (File dir : dirs) {
                    File[] pages = DocumentAdapter.pageFiles(dir.getPath());
                    // Folders with no page files are not shown.
                    if (pages.length == 0) continue;
                    DocumentInfo info = new DocumentInfo(dir.getName(), dir.getPath());
                    for (File page : pages) info.size += page.length();
                    info.modified = dir.lastModified();
                    info.updateSizeText(context);
                    // For example, three pages get "3 pages • " before the size text, and one page
                    // gets "1 page • ".
                    info.sizeText = pages.length + (pages.length == 1 ? " page • " : " pages • ") + info.sizeText;
                    loaded.add(info);
                }
            }
            switch (sortMode) {
                case 104:
                    Collections.sort(loaded, new NameComparator(this));
                    break;
                case 105:
                    Collections.sort(loaded, new ReverseNameComparator(this));
                    break;
                default:
                    // Newest first (103); 102 is oldest first.
                    Collections.sort(loaded, ModifiedDateComparator.INSTANCE);
                    if (sortMode == 102) Collections.reverse(loaded);
            }
            // The shown list changes only on the main thread and only after the whole folder scan,
            // so the adapter never sees a half-filled list.
            container.post(() -> {
                documents.clear();
                documents.addAll(loaded);
                documentAdapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
            });
        });
    }

    /** 188: the gallery import asks for the storage permission; MainActivity then opens the picker. */
    public void handleRequest(int requestCode) {
        // Other request codes are ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            ((MainActivity) getActivity()).dispatchIntent(new Intent("com.example.documentscanner.open_media_picker"));
        }
    }

    /** Opens the gallery; the picture returns to onActivityResult with requestCode (188 home, 120 signature). */
    public void openMediaPicker(int requestCode) {
        // The picker is created on this fragment, so the result comes to its onActivityResult. The
        // camera tile is off and the grid has three columns.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).isCamera(false).imageSpanCount(3)
                .loadImageEngine(GlideImageEngine.getInstance()).forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data ends here, so the cases below can use data.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
            case 120: {
                List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
                // Only the first picked picture is used, and an empty pick does nothing.
                if (selected.isEmpty()) return;
                String path = selected.get(0).getPath();
                Uri uri = PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    AsyncTask.execute(new LoadImageTask(this, uri));
                } else if (listener != null) {
                    // When no listener is set, a 120 result is dropped.
                    AsyncTask.execute(new LoadSignatureImageTask(((SignatureCallback) listener).fragment, uri));
                }
                break;
            }
            case 11010:
                // 11010 is the code HomeMenuListener starts CodeActivity with, and the scanned
                // text is shown in a dialog.
                new AlertDialog.Builder(getActivity()).setTitle("QR code")
                        .setMessage(data.getStringExtra("result_string"))
                        .setPositiveButton("Ok", DismissListener.instance).show();
                break;
            case 1:
                // Passes null for the name and the chosen Uri as the target.
                documentAdapter.savePdf(pendingPosition, null, data.getData());
                break;
        }
    }

    @Override
    public void onConfirmPressed() {
        // The editor gets the picture with the corners the user set.
        DocumentEditorFragment editor = new DocumentEditorFragment();
        editor.items.add(cropQuickView.cropData);
        cropQuickView.hide();
        presentFragment(editor);
    }

    @Override
    public void onCancelPressed() {
        cropQuickView.cancel();
    }

    @Override
    public ViewGroup getContainerView() {
        return container;
    }

    @Override
    public boolean onBackPressed() {
        if (cropQuickView != null && cropQuickView.isShowing()) {
            // Back only hides the crop view here, while onCancelPressed cancels it. Returning
            // false tells the caller the press was used.
            cropQuickView.hide();
            return false;
        }
        return true;
    }

    /** Exports a document: asks for the PDF's name, then PdfSaveCallback writes it. */
    public static class ExportHandler implements DocumentAdapter.ExportListener {
        public final HomeFragment owner;

        public ExportHandler(HomeFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onExportClicked(int position) {
            // The field is single-line and prefilled with the document's current title, so
            // pressing Ok without editing keeps that name.
            EditText editText = new EditText(owner.getActivity());
            editText.setMaxLines(1);
            editText.setText(owner.documents.get(position).title);
            // position is fixed when the dialog opens. Ok hands the typed text to PdfSaveCallback,
            // and Cancel only dismisses.
            new AlertDialog.Builder(owner.getActivity()).setTitle("Export as PDF").setView(editText)
                    .setPositiveButton("Ok", (dialog, which) -> new PdfSaveCallback(owner.documentAdapter, position)
                            .onPathSelected(editText.getText().toString()))
                    .setNegativeButton("Cancel", DismissListener.instance).show();
        }
    }
}
