/*
 * Exercises DocumentEditorFragment on documents that TestSupport.makeDocument builds as numbered
 * JPEG files in a folder, one per given colour. The home fragment presents the pages screen, and a
 * page tap pushes the editor. The tests check paging, crop, rotate, delete, share and save,
 * including saves that fail. showPages, openSaved and editorOnTop wait for the loads before
 * returning. pagesScreen keeps the pages screen so tests can check that leaving the editor returns
 * to it. New documents come in through CameraPickerFragment with preset CropBounds, and saved
 * folders are checked file by file with saved.
 */
package com.galvania.file.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.galvania.file.TestSupport;
import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.picker.CameraPickerFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.editor.pages.PhotoPageAdapter;
import app.image.StoragePaths;
import app.model.CropBounds;
import app.model.DocumentInfo;
import app.model.Page;
import app.ui.base.EditorDialog;
import app.ui.document.DocumentsFragment;
import common.util.file.io.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class DocumentEditorFragmentTest {
    MainActivity main;
    /**
     * Set by openSaved(int, int...) to the fragment just under the editor; other tests leave it
     * null.
     */
    DocumentsFragment pagesScreen;

    @Before
    public void start() {
        StoragePaths.savedPath = "";
        main = TestSupport.startMain();
    }

    /** The pages screen of the saved document in folder, its pages listed. */
    static DocumentsFragment showPages(MainActivity main, File folder) {
        DocumentsFragment pages = new DocumentsFragment(new DocumentInfo(folder.getName(), folder.getPath()));
        main.homeFragment.presentFragment(pages);
        TestSupport.idle();
        // The adapter lists the pages plus one add tile, so a count above one means at least one
        // page is loaded.
        TestSupport.waitFor(() -> pages.adapter.getItemCount() > 1);
        return pages;
    }

    /** Opens the saved document in folder at a page, as a tap on that page in its pages screen does. */
    public static DocumentEditorFragment openSaved(MainActivity main, File folder, int position) {
        DocumentsFragment pages = showPages(main, folder);
        TestSupport.holder(pages.recyclerView, position).itemView.performClick();
        // documents holds the pages plus the add tile, hence size() - 1 for the page count the
        // editor must reach.
        return editorOnTop(main, pages.documents.size() - 1);
    }

    static DocumentEditorFragment editorOnTop(MainActivity main, int pageCount) {
        TestSupport.idle();
        DocumentEditorFragment editor = (DocumentEditorFragment) main.homeFragment.getNavigationController().getTopFragment();
        // Ready means every page is in the adapter and the loading dialog is gone; checking the
        // count alone could return while loading still shows.
        TestSupport.waitFor(() -> editor.adapter.getItemCount() == pageCount && editor.loadingDialog == null);
        return editor;
    }

    DocumentEditorFragment openSaved(int position, int... colors) throws Exception {
        File folder = TestSupport.makeDocument(new File(StoragePaths.getCacheDirPath()), "Doc", colors);
        DocumentEditorFragment editor = openSaved(main, folder, position);
        // The navigation stack is home at 0, the pages screen at 1 and the editor on top.
        pagesScreen = (DocumentsFragment) main.homeFragment.getNavigationController().getFragmentAt(1);
        return editor;
    }

    static void click(RecyclerView list, int position) {
        TestSupport.holder(list, position).itemView.performClick();
        TestSupport.idle();
    }

    View top() {
        return main.homeFragment.getNavigationController().getTopFragment().getView();
    }

    @Test
    public void loadsThePagesAtTheOpenedOneAndTheSeekBarMovesThePager() throws Exception {
        File folder = TestSupport.makeDocument(new File(StoragePaths.getCacheDirPath()), "Doc", Color.RED, Color.GREEN, Color.BLUE);
        // The last page was taken turned: its EXIF says to turn it by 90 degrees.
        ExifInterface exif = new ExifInterface(new File(folder, "2.jpg").getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        DocumentEditorFragment editor = openSaved(main, folder, 1);
        assertEquals("Page 2 of 3", editor.mPageNote.getText().toString());
        assertEquals(1, editor.mViewPager.getCurrentItem());
        assertEquals(3, editor.mIsb_seekbar.getMax());
        // Opened at index 1, so the note counts from one and the seek bar's progress is the page
        // number, 2 of a maximum of 3.
        assertEquals(2, editor.mIsb_seekbar.getProgress());
        assertEquals(Color.GREEN, editor.adapter.pages.get(1).original.getPixel(60, 80), 0x0A0A0A);

        // Dragging the seek bar to its end shows the last page.
        View bar = editor.mIsb_seekbar;
        // Drags from the middle of the bar to its last pixel along a row 5 pixels down.
        TestSupport.touch(bar, bar.getWidth() / 2f, 5, bar.getWidth() - 1, 5);
        assertEquals(2, editor.mViewPager.getCurrentItem());
        assertEquals("Page 3 of 3", editor.mPageNote.getText().toString());
        // The crop test shows the pages are 120 x 160, so the turned page reports its 160-pixel
        // side as its width.
        assertEquals(160, editor.adapter.pages.get(2).original.getWidth());
    }

    @Test
    public void aDocumentWhosePagesAreGoneSaysSoAndLeaves() throws Exception {
        File folder = TestSupport.makeDocument(new File(StoragePaths.getCacheDirPath()), "Gone", Color.RED);
        DocumentsFragment pages = showPages(main, folder);
        new File(folder, "0.jpg").delete();
        // The page file is deleted after the list was built, so the tap reaches a missing file.
        TestSupport.holder(pages.recyclerView, 0).itemView.performClick();
        TestSupport.waitFor(() -> "Failure to crop the document".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.idle();
        assertSame(pages, main.homeFragment.getNavigationController().getTopFragment());
    }

    @Test
    public void cropSaveReplacesThePageAndRotateTurnsIt() throws Exception {
        DocumentEditorFragment editor = openSaved(0, Color.RED);
        Page before = editor.pageCollection.getPage(0);
        // Menu item 0 opens the crop view; item 2, used below, rotates.
        click(editor.mMenuRecyclerView, 0);
        TestSupport.waitFor(() -> editor.cropEdgeView != null && editor.cropEdgeView.isShowing());
        // The user drags the corners to the top left quarter.
        editor.cropEdgeView.mMarkerView.setPoints(new float[]{0, 0.5f, 0.5f, 0, 0, 0, 0.5f, 0.5f});
        editor.cropEdgeView.mActionButton.performClick();
        TestSupport.idle();
        assertFalse(editor.cropEdgeView.isShowing());
        Page cropped = editor.pageCollection.getPage(0);
        // Cropping swaps in a new Page object, and the adapter must hold that same object as the
        // collection.
        assertTrue(cropped != before && cropped == editor.adapter.pages.get(0));
        // Points are x values then y values, both from 0 to .5: half of a 120 x 160 page each way
        // gives 60 x 80.
        assertEquals(60, cropped.original.getWidth());
        assertEquals(80, cropped.original.getHeight());

        click(editor.mMenuRecyclerView, 2);
        // The rotation finishes later; turned by 90 degrees, the edited bitmap has the 80-pixel
        // side as its width.
        TestSupport.waitFor(() -> cropped.editedBitmap != null && cropped.editedBitmap.getWidth() == 80);
        TestSupport.idle();
        assertEquals(90, cropped.rotation, 0);
        assertEquals(60, cropped.render().getHeight());
        RecyclerView pager = (RecyclerView) editor.mViewPager.getChildAt(0);
        PhotoPageAdapter.PhotoHolder shown = (PhotoPageAdapter.PhotoHolder) pager.findViewHolderForAdapterPosition(0);
        // The pager's holder must show the rotated bitmap itself.
        assertSame(cropped.editedBitmap, ((BitmapDrawable) shown.photoView.getDrawable()).getBitmap());
    }

    @Test
    public void tappingThePageTogglesTheNoteAndTheSeekBar() throws Exception {
        DocumentEditorFragment editor = openSaved(0, Color.RED);
        RecyclerView pager = (RecyclerView) editor.mViewPager.getChildAt(0);
        View photo = ((PhotoPageAdapter.PhotoHolder) pager.findViewHolderForAdapterPosition(0)).photoView;
        // One tap hides the page note and the seek bar; the next shows them again.
        photo.performClick();
        assertEquals(View.GONE, editor.mPageNote.getVisibility());
        assertEquals(View.GONE, editor.mIsb_seekbar.getVisibility());
        photo.performClick();
        assertEquals(View.VISIBLE, editor.mPageNote.getVisibility());
        assertEquals(View.VISIBLE, editor.mIsb_seekbar.getVisibility());
    }

    EditorDialog deleteDialog(DocumentEditorFragment editor) {
        top().findViewById(com.galvania.file.R.id.iv_delete).performClick();
        TestSupport.idle();
        EditorDialog dialog = (EditorDialog) editor.getChildFragmentManager().findFragmentByTag("Delete");
        // The dialog is found by its "Delete" tag in the editor's child manager.
        assertEquals("Delete current document?", dialog.messageView.getText().toString());
        return dialog;
    }

    @Test
    public void deleteRemovesTheCurrentPageAndTheLastOneLeaves() throws Exception {
        DocumentEditorFragment editor = openSaved(0, Color.RED, Color.GREEN);
        // The negative button keeps both pages.
        deleteDialog(editor).negativeButton.performClick();
        TestSupport.idle();
        assertEquals(2, editor.adapter.getItemCount());

        // Deleting page 0 of red and green leaves green as the only page, now page 1 of 1.
        deleteDialog(editor).positiveButton.performClick();
        TestSupport.idle();
        assertEquals(1, editor.pageCollection.getPages().size());
        assertEquals(Color.GREEN, editor.adapter.pages.get(0).original.getPixel(60, 80), 0x0A0A0A);
        assertEquals("Page 1 of 1", editor.mPageNote.getText().toString());

        // Deleting the last page closes the editor and returns to the pages screen.
        deleteDialog(editor).positiveButton.performClick();
        TestSupport.idle();
        assertSame(pagesScreen, main.homeFragment.getNavigationController().getTopFragment());
    }

    @Test
    public void shareSendsThePageAsAMediaStoreImage() throws Exception {
        openSaved(0, Color.RED);
        View share = top().findViewById(com.galvania.file.R.id.iv_share);
        // With checkActivities(true) Robolectric throws when no activity resolves the intent, so
        // the share shows its not-found toast; turning it off lets the start go through.
        shadowOf(main.getApplication()).checkActivities(true);
        share.performClick();
        TestSupport.idle();
        assertEquals("Sorry, couldn't found any app that be able to use this file", ShadowToast.getTextOfLatestToast());

        shadowOf(main.getApplication()).checkActivities(false);
        share.performClick();
        TestSupport.idle();
        Intent sent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is sent both as the intent's data and as EXTRA_STREAM, as a MediaStore content
        // URI.
        assertEquals(sent.getData(), stream);
        assertTrue(stream.toString().startsWith("content://media/"));
    }

    static boolean saved(File folder, int... numbers) {
        String[] names = folder.list();
        // The folder must hold exactly the listed files: an extra file makes the lengths differ,
        // and a null list, with no folder there, fails.
        if (names == null || names.length != numbers.length) return false;
        for (int n : numbers) if (!new File(folder, n + ".jpg").exists()) return false;
        return true;
    }

    /** A new document of a red and a blue page from the camera, its save pressed: the name dialog. */
    AlertDialog saveNewDocument() {
        CameraPickerFragment camera = new CameraPickerFragment();
        main.homeFragment.presentFragment(camera);
        TestSupport.idle();
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            Bitmap picture = Bitmap.createBitmap(100, 140, Bitmap.Config.ARGB_8888);
            picture.eraseColor(color);
            // Two plain 100 x 140 pictures with unit corners.
            camera.mCropBoundsList.add(new CropBounds(picture, 0, new float[]{100, 140}, CropBounds.UNIT_CORNERS));
        }
        // The camera's action button turns the two bounds into an editor with two pages.
        camera.mActionButton.performClick();
        editorOnTop(main, 2);

        top().findViewById(com.galvania.file.R.id.action_button_top).performClick();
        TestSupport.idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void savesANewDocumentUnderTheNameGiven() {
        AlertDialog dialog = saveNewDocument();
        EditText name = (EditText) shadowOf(dialog).getView();
        // The suggested name is two two-digit fields, a four-digit field and a time in
        // parentheses, all separated by spaces.
        assertTrue(name.getText().toString().matches("\\d\\d \\d\\d \\d{4} \\(\\d\\d:\\d\\d:\\d\\d\\)"));
        name.setText("My scan");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File folder = new File(StoragePaths.getCacheDirPath(), "My scan");
        TestSupport.waitFor(() -> "Save successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved(folder, 0, 1));
        // Page 1 is the blue one, read at the centre of its 100 x 140 pixels.
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(new File(folder, "1.jpg").getPath()).getPixel(50, 70), 0x0A0A0A);
        assertSame(main.homeFragment, main.homeFragment.getNavigationController().getTopFragment());
        // The home list updates later, so the test polls until the new document appears.
        TestSupport.waitFor(() -> main.homeFragment.documents.size() == 1);
        assertEquals("My scan", ((DocumentInfo) main.homeFragment.documents.get(0)).title);
    }

    @Test
    public void aNewDocumentThatCannotBeSavedStaysInTheEditor() {
        AlertDialog dialog = saveNewDocument();
        DocumentEditorFragment editor = (DocumentEditorFragment) main.homeFragment.getNavigationController().getTopFragment();
        // A name longer than a folder name may be.
        ((EditText) shadowOf(dialog).getView()).setText("x".repeat(300));
        // 300 characters exceed the 255-byte file-name limit of common file systems, so creating
        // the folder fails.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "Couldn't create a file!".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.idle();
        assertSame(editor, main.homeFragment.getNavigationController().getTopFragment());
        // A failed save keeps both pages in the editor.
        assertEquals(2, editor.pageCollection.getPages().size());
    }

    @Test
    public void anOpenedDocumentThatCannotBeSavedStaysInTheEditor() throws Exception {
        File shelf = new File(StoragePaths.getCacheDirPath(), "shelf");
        DocumentEditorFragment editor = openSaved(main, TestSupport.makeDocument(shelf, "Doc", Color.RED, Color.BLUE), 0);
        // The storage is gone: a file now stands where the document's folder lay.
        FileUtils.delete(shelf);
        // With a plain file at the parent path, the document's folder cannot be made again.
        shelf.createNewFile();
        top().findViewById(com.galvania.file.R.id.action_button_top).performClick();
        TestSupport.waitFor(() -> "Couldn't create a file!".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.idle();
        assertSame(editor, main.homeFragment.getNavigationController().getTopFragment());
        assertEquals(2, editor.pageCollection.getPages().size());
    }

    @Test
    public void savesAnOpenedDocumentInPlaceAndAddedPagesAfterIt() throws Exception {
        DocumentEditorFragment editor = openSaved(0, Color.RED, Color.GREEN, Color.BLUE);
        File folder = new File(StoragePaths.getCacheDirPath(), "Doc");
        // Page 0, the red one, is deleted before saving; the save renumbers the files, so 0.jpg
        // holds green and 2.jpg is gone.
        deleteDialog(editor).positiveButton.performClick();
        top().findViewById(com.galvania.file.R.id.action_button_top).performClick();
        TestSupport.waitFor(() -> main.homeFragment.getNavigationController().getTopFragment() == pagesScreen);
        assertTrue(saved(folder, 0, 1));
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(new File(folder, "0.jpg").getPath()).getPixel(60, 80), 0x0A0A0A);

        // A picture added from the gallery through the pages screen's add tile becomes page 3.
        TestSupport.waitFor(() -> pagesScreen.documents.size() == 3);
        // With two pages saved, index 2 is the add tile.
        TestSupport.holder(pagesScreen.recyclerView, 2).itemView.performClick();
        TestSupport.idle();
        LocalMedia media = new LocalMedia();
        media.setPath(TestSupport.writeJpeg(Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888),
                new File(main.getCacheDir(), "picked.jpg")).getPath());
        // The pages screen takes the gallery result through the same request code 188 as the home
        // screen.
        pagesScreen.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        TestSupport.waitFor(() -> pagesScreen.cropView != null && pagesScreen.cropView.isShowing());
        // Accepting the crop view unchanged opens an editor with only the new page, and saving it
        // appends it to the folder as 2.jpg.
        pagesScreen.cropView.mActionButton.performClick();
        editorOnTop(main, 1);
        top().findViewById(com.galvania.file.R.id.action_button_top).performClick();
        TestSupport.waitFor(() -> main.homeFragment.getNavigationController().getTopFragment() == pagesScreen);
        assertTrue(saved(folder, 0, 1, 2));
    }

    @Test
    public void backLeavesTheEditorAfterClosingTheCropView() throws Exception {
        DocumentEditorFragment editor = openSaved(0, Color.RED);
        click(editor.mMenuRecyclerView, 0);
        TestSupport.waitFor(() -> editor.cropEdgeView != null && editor.cropEdgeView.isShowing());
        // The first back is taken by the open crop view, and the editor stays.
        main.onBackPressed();
        TestSupport.idle();
        assertFalse(editor.cropEdgeView.isShowing());
        assertSame(editor, main.homeFragment.getNavigationController().getTopFragment());

        // The editor's own back button then returns to the pages screen.
        top().findViewById(com.galvania.file.R.id.back_button).performClick();
        TestSupport.idle();
        assertSame(pagesScreen, main.homeFragment.getNavigationController().getTopFragment());
    }
}
