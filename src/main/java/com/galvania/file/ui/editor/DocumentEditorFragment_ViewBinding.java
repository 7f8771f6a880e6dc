/*
 * Connects a DocumentEditorFragment to its inflated layout. The constructor looks up required
 * views by id, stores them in the fragment's fields and attaches debounced click handlers for
 * back, delete, share and save. Those handlers read and change fragment state (pageCollection,
 * currentPage, pageIndex, binding, adapter) and the static StoragePaths.projectName, then pass
 * work to dialog, listener and task classes. unbind undoes the binding and may run only once per
 * instance.
 */
package com.galvania.file.ui.editor;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvania.file.App;
import com.galvania.file.R;
import com.warkiz.widget.IndicatorSeekBar;

import ads.admob.InterstitialAdManager;
import app.editor.pages.SaveAfterAdListener;
import app.editor.pages.DeletePageListener;
import app.editor.pages.SaveDialogListener;
import app.editor.pages.SaveDocumentTask;
import app.editor.pages.ShowLoadingDialog;
import app.image.StoragePaths;
import app.ui.base.EditorDialog;
import common.util.file.io.FileUtils;
import ui.toast.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The four View fields keep the clickable views so that unbind can detach their listeners later.
 */
public class DocumentEditorFragment_ViewBinding implements Unbinder {
    public DocumentEditorFragment target;
    public View backButton;
    public View deleteButton;
    public View shareButton;
    public View saveButton;

    /**
     * ButterKnife's findRequiredView and castView fail with an exception naming the quoted field
     * or method when an id is absent from root or has the wrong widget type, so the layout must
     * contain every id used here.
     */
    public DocumentEditorFragment_ViewBinding(final DocumentEditorFragment target, View root) {
        this.target = target;
        target.mStatusBar = Utils.findRequiredView(root, R.id.status_bar, "field 'mStatusBar'");
        target.mMenuRecyclerView = Utils.castView(Utils.findRequiredView(root, R.id.menu_recycler_view, "field 'mMenuRecyclerView'"), R.id.menu_recycler_view, "field 'mMenuRecyclerView'", RecyclerView.class);
        target.mViewPager = Utils.castView(Utils.findRequiredView(root, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
        target.mRoot = Utils.castView(Utils.findRequiredView(root, R.id.root, "field 'mRoot'"), R.id.root, "field 'mRoot'", ConstraintLayout.class);
        target.ad_container = Utils.castView(Utils.findRequiredView(root, R.id.ad_container, "field 'ad_container'"), R.id.ad_container, "field 'ad_container'", LinearLayout.class);
        target.mPageNote = Utils.castView(Utils.findRequiredView(root, R.id.page_note, "field 'mPageNote'"), R.id.page_note, "field 'mPageNote'", TextView.class);
        target.mIsb_seekbar = Utils.castView(Utils.findRequiredView(root, R.id.isb_seekbar, "field 'mIsb_seekbar'"), R.id.isb_seekbar, "field 'mIsb_seekbar'", IndicatorSeekBar.class);
        View backView = Utils.findRequiredView(root, R.id.back_button, "method 'back'");
        backButton = backView;
        // DebouncingOnClickListener drops a second tap that arrives before the first one is
        // handled, so a quick double tap runs each handler once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // binding and adapter are cleared before navigating back; getActivity() is null
                // once the fragment is detached, and then the back press is skipped.
                target.binding = null;
                target.adapter = null;
                if (target.getActivity() != null) {
                    target.getActivity().onBackPressed();
                }
            }
        });

        View deleteView = Utils.findRequiredView(root, R.id.iv_delete, "method 'delete'");
        deleteButton = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                EditorDialog dialog = new EditorDialog();
                // show() only commits a fragment transaction, so the dialog's views may not exist
                // yet; the text is stored in fields for later and also pushed into any view that
                // already exists.
                dialog.show(target.getChildFragmentManager(), "Delete");
                dialog.message = "Delete current document?";
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Delete current document?");
                }
                dialog.positiveText = "Yes";
                dialog.negativeText = "No";
                TextView positiveButton = dialog.positiveButton;
                if (positiveButton != null) {
                    positiveButton.setText("Yes");
                }
                TextView negativeButton = dialog.negativeButton;
                if (negativeButton != null) {
                    negativeButton.setText(dialog.negativeText);
                }
                // The listener is attached after show() and receives both the fragment and the
                // dialog.
                dialog.listener = new DeletePageListener(target, dialog);
            }
        });
        View shareView = Utils.findRequiredView(root, R.id.iv_share, "method 'share'");
        shareButton = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // Sharing only happens when currentPage is below the page count; otherwise the tap
                // does nothing.
                if (target.currentPage < target.pageCollection.getPages().size()) {
                    FragmentActivity activity = target.getActivity();
                    Bitmap bitmap = target.pageCollection.getPages().get(target.currentPage).original;
                    StringBuilder builder;
                    String message;
                    try {
                        // A page whose original bitmap is null gets a toast and an early return,
                        // before anything is written to the media store.
                        if (bitmap == null) {
                            ToastUtil.makeText(App.appContext, "Sorry, this bitmap is no longer available").show();
                            return;
                        }
                        // insertImage writes the bitmap into the shared image store and returns
                        // its URI as a string; the MIME type for the intent is then read back from
                        // the content resolver for that URI.
                        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null));
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivityForResult(intent, 13);
                        return;
                    } catch (ActivityNotFoundException exception) {
                        ToastUtil.makeText(App.appContext, "Sorry, couldn't found any app that be able to use this file").show();
                        builder = new StringBuilder();
                        builder.append(" error : ");
                        message = exception.getMessage();
                    } catch (Exception exception) {
                        ToastUtil.makeText(App.appContext, "Sorry, something went wrong :((").show();
                        builder = new StringBuilder();
                        builder.append("An exception when trying to send file: ");
                        message = exception.getMessage();
                    }
                    // The success path returns early, so this log runs only after one of the two
                    // catch blocks, combining its prefix with the exception message.
                    Log.e("Util", builder.append(message).toString());
                }
            }
        });

        View saveView = Utils.findRequiredView(root, R.id.action_button_top, "method 'saveToFile'");
        saveButton = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // With no project name yet, the user is asked to name a new project, prefilled
                // with the current day, month, year and time.
                if (TextUtils.isEmpty(StoragePaths.projectName)) {
                    if (!target.pageCollection.getPages().isEmpty()) {
                        String defaultName = new SimpleDateFormat("dd MM yyyy (HH:mm:ss)").format(new Date());
                        AlertDialog.Builder builder = new AlertDialog.Builder(target.getActivity());
                        builder.setTitle("Create a new project:");
                        EditText nameInput = new EditText(target.getActivity());
                        nameInput.setText(defaultName);
                        nameInput.setSelectAllOnFocus(true);
                        // The padding is dp_unit scaled by 16 and truncated to int: for example, a
                        // dp_unit of 2.75 px gives 44 px on each side.
                        int padding = (int) (target.getResources().getDimension(R.dimen.dp_unit) * 16.0F);
                        nameInput.setPadding(padding, padding, padding, padding);
                        builder.setView(nameInput);
                        builder.setPositiveButton("OK", new SaveDialogListener(target, nameInput, true));
                        builder.show();
                    }
                    // In this branch the interstitial is requested even when the page list is
                    // empty and no dialog appears, and its result is ignored.
                    InterstitialAdManager.getInstance(target.getContext()).showIfReady();
                } else {
                    // For an existing project with a non-negative pageIndex, the stored entry
                    // under the storage directory and project name is deleted before the save
                    // writes it again.
                    if (target.pageIndex >= 0) {
                        FileUtils.delete(StoragePaths.getStorageDir() + File.separator + StoragePaths.projectName);
                    }
                    // The loading dialog is posted to mRoot's message queue, so it opens on the UI
                    // thread after this click handler returns.
                    target.mRoot.post(new ShowLoadingDialog(target));
                    InterstitialAdManager adManager = InterstitialAdManager.getInstance(target.getContext());
                    SaveAfterAdListener saveAfterAdListener = new SaveAfterAdListener(target);
                    // Must be set before showIfReady(), because the ad callback may be what triggers
                    // the save.
                    InterstitialAdManager.listener = saveAfterAdListener;
                    // Without an ad to show, save right away instead of waiting for the ad callback.
                    if (!adManager.showIfReady()) {
                        // AsyncTask.execute runs the save on a background executor, keeping file
                        // writing off the main thread.
                        AsyncTask.execute(new SaveDocumentTask(target, StoragePaths.getStorageDir(), StoragePaths.projectName, true));
                    }
                }
            }
        });

        // mDpUnit is read from the root view's resources, the same dimension used above for the
        // name-field padding.
        target.mDpUnit = root.getContext().getResources().getDimension(R.dimen.dp_unit);
    }

    @Override 
    public void unbind() {
        // The target is copied locally and the field nulled first, so a second unbind call sees
        // null and throws.
        DocumentEditorFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment's view fields are cleared so it stops referring to the layout once the
        // binding ends.
        target.mStatusBar = null;
        target.mMenuRecyclerView = null;
        target.mViewPager = null;
        target.mRoot = null;
        target.ad_container = null;
        target.mPageNote = null;
        target.mIsb_seekbar = null;

        // Each anonymous listener captures target, so removing it from its view drops the views'
        // reference to the fragment.
        backButton.setOnClickListener(null);
        backButton = null;
        deleteButton.setOnClickListener(null);
        deleteButton = null;
        shareButton.setOnClickListener(null);
        shareButton = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
