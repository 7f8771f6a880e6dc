/*
 * Lets the user place signature, text, date, picture and icon stickers over a page bitmap, then
 * writes the flattened result back into the document editor's current page. onViewCreated binds
 * the views, shows originalBitmap, reads the display size, wires the sticker control icons and
 * fills the bottom menu. onItemClick opens one dialog per menu entry, and the listeners handed to
 * those dialogs add stickers to stickerView. Saving goes through SaveTask, which renders
 * stickerView on the UI thread, swaps the page in both the editor's page collection and its
 * adapter, and then dismisses this fragment. originalBitmap is read in onViewCreated and
 * editorCallback in onPostExecute, but this class never assigns either of them.
 */
package com.galvania.file.ui.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvania.file.R;
import com.galvania.file.controller.picker.CropEdgeQuickView;
import com.galvania.file.controller.picker.CropEdgeQuickView.QuickViewListener;
import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.dialog.InputTextDialog;
import com.galvania.file.ui.dialog.TextSignatureDialog;
import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.galvania.file.ui.editor.DocumentEditorFragment.EditorListenerImpl;
import com.galvania.file.util.sticker.StickerView;

import app.model.Page;
import app.editor.pages.EditorMenuAdapter;
import app.editor.pages.EditorMenuAdapter.MenuItem;
import app.editor.pages.EditorMenuAdapter.OnItemClickListener;
import app.editor.pages.PhotoPageAdapter;
import app.ui.dialogs.StickerDialog;
import app.ui.document.BaseLayoutFragment;
import app.ui.document.DateSetListener;
import app.ui.document.HomeFragment;
import app.ui.document.SignatureCallback;
import app.ui.document.SignatureStickerListener;
import app.ui.document.StickerViewListener;
import modules.scanner.app.ui.fragments.TextSignatureListener;
import app.image.BitmapLoader;
import app.share.sticker.DeleteHandler;
import app.share.sticker.DrawableSticker;
import app.share.sticker.FlipHandler;
import app.share.sticker.ImageSticker;
import app.share.sticker.ScaleRotateHandler;
import app.share.sticker.Sticker;
import app.share.sticker.TextSticker;
import modules.widgets.dialogs.ProgressDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SignatureFragment extends BaseLayoutFragment implements OnItemClickListener, QuickViewListener {
    /**
     * The latest save run, kept so that a repeated save click and onDestroy can cancel it.
     */
    public SaveTask saveTask;
    /**
     * This class only ever sets this field to null, in onCropPointsReady; onConfirmPressed,
     * onBackPressed and the back button read it.
     */
    public CropEdgeQuickView cropQuickView;
    /**
     * Set to the activity in onViewCreated; the save progress dialog and the date picker both use
     * it, so neither works before the view exists.
     */
    public Context context;
    @BindView(R.id.main_picture)
    public ImageView mainImage;
    @BindView(R.id.sticker_view)
    public StickerView stickerView;
    public List<Matrix> matrixList;
    public List<Sticker> stickers;
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.menu_recycler_view)
    public RecyclerView mMenuRecyclerView;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    /**
     * Must be an EditorListenerImpl by the time a save finishes, because onPostExecute casts it to
     * reach the DocumentEditorFragment.
     */
    public EditorListener editorCallback;
    /**
     * Display width in pixels, set in onViewCreated; it bounds the width of text stickers and is
     * passed to image stickers.
     */
    public int screenWidth;
    public int screenHeight;
    public int closeIconWidth;
    public Bitmap originalBitmap;
    public EditorMenuAdapter menuAdapter;
    /**
     * Final and reused, so onViewCreated clears it before adding the five entries again.
     */
    public final ArrayList<MenuItem> menuItems = new ArrayList<>();


    public SignatureFragment() {
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }
    /**
     * All drawing happens in onPreExecute; doInBackground only hands bmOverlay on, so
     * onPostExecute receives that bitmap as its result.
     */
    public final class SaveTask extends AsyncTask<File, Void, Bitmap> {
        public Dialog progressDialog;
        public Bitmap bmOverlay;

        public SaveTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialogs.create(context, R.string.saving_image, false);
            progressDialog.show();
            // The view is changed and drawn here, on the UI thread, not in doInBackground.
            // Deselect the current sticker so its controls are not drawn into the result
            stickerView.currentSticker = null;
            // The overlay takes stickerView's current size, so the view must already be laid out;
            // a width or height of zero makes createBitmap throw.
            bmOverlay = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
            stickerView.draw(new Canvas(bmOverlay));
        }

        @Override
        public Bitmap doInBackground(File... param) {
            return bmOverlay;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            List<Sticker> stickerList = stickerView.getStickers();
            List<Matrix> matrices = new ArrayList();
            for (int i = 0; i < stickerList.size(); i++) {
                matrices.add(stickerList.get(i).matrix);
            }
            // Replace the page being edited with the signed bitmap
            EditorListenerImpl listener = (EditorListenerImpl) editorCallback;
            // The page is rebuilt with the flattened bitmap as its original, but it keeps the old
            // page's path so it still points to the same file.
            Page page = new Page();
            page.original = result;
            DocumentEditorFragment editor = listener.editorFragment;
            page.path = editor.pageCollection.getPage(editor.currentPage).path;
            // The page is replaced at editor.currentPage, e.g. index 2 when the third page is
            // being edited, first in the page collection and then in the adapter's own list.
            editor.pageCollection.getPages().set(editor.currentPage, page);
            PhotoPageAdapter pageAdapter = editor.adapter;
            int position = editor.currentPage;
            pageAdapter.pages.set(position, page);
            // Only the changed position is redrawn; the adapter's other pages keep their views.
            pageAdapter.notifyItemChanged(position);
            // Closes this fragment only after the page swap, so a save that is cancelled leaves
            // the fragment open.
            dismiss();
        }

        /**
         * Cancellation skips onPostExecute, so the page stays unchanged; both cancel overloads
         * only close the progress dialog.
         */
        @Override
        public void onCancelled(Bitmap result) {
            super.onCancelled(result);
            progressDialog.dismiss();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            progressDialog.dismiss();
        }
    }

    /**
     * When isNew is false and the selected sticker is a TextSticker, the dialog opens filled with
     * that sticker's text; otherwise it opens empty.
     */
    public final void showInputDialog(Boolean isNew) {
        String text = "";
        if (!isNew && stickerView.getCurrentSticker() instanceof TextSticker ) {
            text = ((TextSticker)stickerView.getCurrentSticker()).text;
        }
        InputTextDialog inputDlg = new InputTextDialog(getActivity(), text, new InputTextDialog.OnTextInputListener() {

            @Override
            public void onTextInput(EditText et, int textColor) {
                // Any confirmed text always becomes a new TextSticker added to the view, in the
                // chosen color and with the text icons, as DateSetListener builds the date.
                String text = et.getText().toString();
                // The text width is capped at the screen width minus the close icon, e.g. 1080 -
                // 60 = 1020 px, so the icon still fits on screen.
                TextSticker sticker = new TextSticker(getContext(), text, screenWidth - closeIconWidth);
                sticker.textPaint.setColor(textColor);
                sticker.visible = false;
                stickerView.addSticker(sticker);
            }
        });
        inputDlg.show(getFragmentManager(), "inputtext");
    }

    @Override
    public void onItemClick(MenuItem item, int position) {
        // Items are matched by their label string ids; the five cases match the five entries that
        // onViewCreated adds, and any other label does nothing.
        switch (item.label) {
            case R.string.signature_input:
                showInputDialog(true);
                break;
            case R.string.signature_icon:
                // The sticker and signature dialogs receive this fragment, so the listeners they
                // call can reach stickerView.
                StickerDialog stickerDialog = new StickerDialog(SignatureFragment.this);
                stickerDialog.show(getFragmentManager(), "picture");
                break;
            case R.string.signature_sign:
                TextSignatureDialog textSignatureDialog = new TextSignatureDialog(getContext(), new TextSignatureListener(SignatureFragment.this));
                textSignatureDialog.show(getFragmentManager(), "text");
                break;
            case R.string.signature_calendar:
                Calendar c = Calendar.getInstance();
                DateSetListener mDatePickerDialogListener = new DateSetListener(SignatureFragment.this);
                // The picker opens on today's date; Calendar.MONTH is zero-based, which is what
                // DatePickerDialog expects.
                DatePickerDialog dialog = new DatePickerDialog(context, mDatePickerDialogListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;

            case R.string.signature_gallery:
                ((MainActivity) getActivity()).dispatchIntent(new Intent("com.example.documentscanner.open_media_sticker"));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first requested permission is checked.
        if (requestCode == 110 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("tag_persioon", "has_perrmisoon");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        context = getActivity();

        // If originalBitmap is null, the image view is left empty.
        mainImage.setImageBitmap(originalBitmap);

        // This static field gives HomeFragment a path back into this fragment. Each new view
        // replaces the previous callback, and onDestroy clears this fragment's own.
        HomeFragment.listener = new SignatureCallback(this);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;


        // The same close and resize icon objects are shared by both icon lists below, and
        // closeIconWidth is read from the close icon here.
        DrawableSticker closeSticker = new DrawableSticker(context.getDrawable(R.drawable.sticker_ic_close), 0);
        closeSticker.listener = new DeleteHandler();
        // closeIconWidth holds the close icon's width in pixels, not a resource id.
        closeIconWidth = closeSticker.getWidth();
        DrawableSticker resizeSticker = new DrawableSticker(context.getDrawable(R.drawable.sticker_ic_scale), 3);
        resizeSticker.listener = new ScaleRotateHandler();
        DrawableSticker flipSticker = new DrawableSticker(context.getDrawable(R.drawable.sticker_ic_flip), 1);
        flipSticker.listener = new FlipHandler();
        DrawableSticker editSticker = new DrawableSticker(context.getDrawable(R.drawable.sticker_ic_favorite), 2);
        editSticker.listener = new SignatureStickerListener(SignatureFragment.this);

        // Drawable stickers get close, resize and flip; text stickers swap flip for the edit icon,
        // whose SignatureStickerListener leads back to this fragment.
        stickerView.setDrawableStickerIcons(Arrays.asList(closeSticker, resizeSticker, flipSticker));
        stickerView.setTextStickerIcons(Arrays.asList(resizeSticker, closeSticker, editSticker));

        stickerView.locked = false;
        stickerView.invalidate();
        stickerView.constrained = true;
        stickerView.postInvalidate();
        // Sticker selection and edit events go to StickerViewListener, which holds this fragment.
        stickerView.onStickerOperationListener = new StickerViewListener(SignatureFragment.this);
    
        menuAdapter = new EditorMenuAdapter();
        menuAdapter.setupLayout(mMenuRecyclerView);
        menuAdapter.itemClickListener = this;
        // A recreated view starts the list anew.
        menuItems.clear();
        menuItems.add(new MenuItem(R.drawable.ic_sign_sign, R.string.signature_sign, R.string.signature_sign));
        menuItems.add(new MenuItem(R.drawable.ic_sign_calender, R.string.signature_calendar, R.string.signature_calendar));
        menuItems.add(new MenuItem(R.drawable.ic_sign_input, R.string.signature_input, R.string.signature_input));
        menuItems.add(new MenuItem(R.drawable.ic_sign_garrery, R.string.signature_gallery , R.string.signature_gallery));
        menuItems.add(new MenuItem(R.drawable.ic_sign_icon,  R.string.signature_icon, R.string.signature_icon));
        // The adapter's list is cleared first, so a recreated view does not add the menu entries
        // twice.
        menuAdapter.items.clear();
        if (menuItems != null) {
            menuAdapter.items.addAll(menuItems);
        }
        menuAdapter.notifyDataSetChanged();
        
    }

    @Override
    public void onSetStatusBarMargin(int top) {
        // The status bar spacer is made exactly as tall as the top inset it is given.
        mStatusBar.getLayoutParams().height = top;
    }

    public interface EditorListener {
    }

    @Override
    public void onConfirmPressed() {
        // Needs cropQuickView to be non-null; the picture is loaded from its image path and added
        // as a new ImageSticker bounded by screenWidth.
        Page page = BitmapLoader.load(cropQuickView.imagePath);

        stickerView.addSticker(new ImageSticker(getActivity(), 2, "", page.original, 0, screenWidth));
        cropQuickView.hide();
    }

    @Override
    public void onCancelPressed() {
        cropQuickView.cancel();
    }

    @Override
    public void onQuickViewShown() {

    }

    @Override
    public void onCropPointsReady(float[] cropPoints) {
        // Dropping the reference means onBackPressed and the back button stop acting on the quick
        // view.
        cropQuickView = null;
    }

    @Override
    public ViewGroup getContainerView() {
        return llContainer;
    }

    @Override
    public void onQuickViewHidden() {

    }

    @Override
    public boolean onBackPressed() {
        // Returns false after hiding a visible quick view and true otherwise, so the caller can
        // tell the two cases apart.
        if (cropQuickView != null && cropQuickView.isShowing()) {
            cropQuickView.hide();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onPostExecute from running, so a fragment that is being destroyed does
        // not write its page or dismiss itself.
        if(saveTask != null){
            saveTask.cancel(true);
        }
        // The static callback is cleared only while it still points at this fragment, so a newer
        // fragment's callback is kept.
        if (HomeFragment.listener instanceof SignatureCallback && ((SignatureCallback) HomeFragment.listener).fragment == this) {
            HomeFragment.listener = null;
        }
    }
}
