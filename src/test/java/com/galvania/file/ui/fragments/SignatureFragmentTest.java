/*
 * Drives the editor's signature screen under Robolectric, where signatures, dates, text, gallery
 * pictures and icons become stickers on a 300x400 white page. Each test opens the screen from
 * editor menu row 4 and works its dialogs through the tags they are shown with. It then checks the
 * sticker list, sticker matrices, or pixels of a rendered copy of the sticker view. Dialogs are
 * looked up only after idling, so a dialog counts as open once its transaction has run. Back and
 * save both return to the editor, whose page is then compared.
 */
package com.galvania.file.ui.fragments;

import static com.galvania.file.TestSupport.holder;
import static com.galvania.file.TestSupport.render;
import static com.galvania.file.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.dialog.InputTextDialog;
import com.galvania.file.ui.dialog.TextSignatureDialog;
import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.galvania.file.util.sticker.StickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.image.AppPreferences;
import app.image.StoragePaths;
import app.model.Page;
import app.share.sticker.DrawableSticker;
import app.share.sticker.ImageSticker;
import app.share.sticker.Sticker;
import app.share.sticker.TextSticker;
import app.ui.dialogs.StickerDialog;
import modules.scanner.app.ui.fragments.TextSignatureListener;

@RunWith(RobolectricTestRunner.class)
public class SignatureFragmentTest {
    /**
     * Matched exactly in some checks and within the tolerance of count in others.
     */
    static final int GREEN = 0xFF2E7D32, RED = 0xFFF44336; // the first icon; the second ink
    DocumentEditorFragment editor;
    SignatureFragment fragment;
    /** The centre of the page shown, where stickers are put. */
    float cx, cy;

    /** The editor's signature item, on a white page of 300x400. */
    @Before
    public void open() throws Exception {
        Bitmap page = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        // The page is written as a JPEG into a Doc folder of the cache, and the editor opens that
        // folder.
        File file = TestSupport.writeJpeg(page, new File(StoragePaths.getCacheDirPath(), "Doc/0.jpg"));
        editor = TestSupport.openEditor(file.getParentFile());
        fragment = openSignature();
        cx = fragment.stickerView.getWidth() / 2f;
        cy = fragment.stickerView.getHeight() / 2f;
    }

    SignatureFragment openSignature() {
        // Row 4 of the editor menu opens the signature screen; the cast fails if another screen is
        // on top.
        click(holder(editor.mMenuRecyclerView, 4).itemView);
        return (SignatureFragment) editor.getNavigationController().getTopFragment();
    }

    static void click(View view) {
        assertTrue(view.performClick());
        TestSupport.idle();
    }

    /** Menu: 0 sign, 1 calendar, 2 text, 3 gallery, 4 icon. */
    void menu(int position) {
        click(holder(fragment.mMenuRecyclerView, position).itemView);
    }

    @SuppressWarnings("unchecked")
    <T> T dialog(String tag) {
        // Dialogs are fragments found by tag: "text" for signatures, "inputtext" for text entry
        // and "picture" for icons. null means none of that tag is showing.
        return (T) fragment.getFragmentManager().findFragmentByTag(tag);
    }

    Sticker last() {
        List<Sticker> stickers = fragment.stickerView.getStickers();
        // The newest sticker is the last in the list; an empty list throws.
        return stickers.get(stickers.size() - 1);
    }

    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts when the summed absolute difference of its red, green and blue
                // channels is under 40, so JPEG noise and antialiasing pass; alpha is ignored. For
                // example, rgb(230,240,235) differs from rgb(240,240,235) by 10 and counts.
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 40) n++;
            }
        return n;
    }

    void addIcon() {
        menu(4);
        StickerDialog icons = dialog("picture");
        // Clicks the first icon of the sticker dialog, the one drawn GREEN.
        click(((StickerDialog.StickerAdapter.StickerViewHolder) holder(icons.recyclerView, 0)).imageView);
    }

    void tap(float x, float y) {
        touch(fragment.stickerView, x, y);
    }

    @Test
    public void textIsAddedAndItsEditIconOrADoubleTapOpensItAgain() {
        menu(2);
        InputTextDialog input = dialog("inputtext");
        input.et.setText("Hello world");
        // Colour row 1 is the RED ink.
        click(((InputTextDialog.ColorAdapter.ColorViewHolder) holder(input.colorList, 1)).colorImage);
        click(input.save);
        TextSticker text = (TextSticker) last();
        assertEquals("Hello world", text.text);
        // More than 20 near-red pixels show the text was drawn in the chosen colour.
        assertTrue(count(render(fragment.stickerView), RED) > 20);
        // The edit icon sits on the lower left corner (its lower half: the close icon reaches the corner).
        DrawableSticker edit = fragment.stickerView.textIcons.get(2);
        tap(edit.translateX, edit.translateY + 20);
        input = dialog("inputtext");
        assertEquals("Hello world", input.et.getText().toString());
        input.et.setText("Hello again");
        click(input.save);
        // After the edit the view holds 2 stickers, and the last one carries the new text.
        assertEquals(2, fragment.stickerView.getStickerCount());
        text = (TextSticker) last();
        assertEquals("Hello again", text.text);
        // One tap selects; a second one soon after opens the text.
        float[] center = {text.getWidth() / 2f, text.getHeight() / 2f};
        // Maps the text's centre from sticker coordinates to view coordinates through its matrix.
        text.matrix.mapPoints(center);
        render(fragment.stickerView);
        // Advancing the clock by a second keeps the earlier taps from pairing with the next one as
        // a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(center[0], center[1]);
        assertNull(dialog("inputtext"));
        tap(center[0], center[1]);
        assertEquals("Hello again", ((InputTextDialog) dialog("inputtext")).et.getText().toString());
        // A changed text is measured again, its height as well as its width.
        int height = text.getHeight();
        text.text = "Hello\nagain";
        text.refreshLayout();
        assertTrue(text.getHeight() > height);
    }

    @Test
    public void calendarAddsTheDateChosen() {
        menu(1);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; month index 2 gives 3. The expected text is
        // month/day/year with no padding.
        assertEquals((today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DAY_OF_MONTH) + "/" + today.get(Calendar.YEAR),
                ((TextSticker) last()).text);
        assertTrue(count(render(fragment.stickerView), Color.BLACK) > 20);
    }

    @Test
    public void drawnSignatureIsSavedAddedKeptReusedAndDeleted() {
        menu(0);
        TextSignatureDialog sign = dialog("text");
        click(sign.save);
        // Saving with nothing drawn shows the no_signature toast and adds no sticker.
        assertEquals(fragment.getString(R.string.no_signature), ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment.stickerView.getStickerCount());
        click(((TextSignatureDialog.ColorAdapter.ColorViewHolder) holder(sign.colorRecycler, 1)).colorView);
        // A stroke from (20,50) through (100,60) to (180,50) in the RED ink picked above. (60,55)
        // is the middle of its first segment, which is why that pixel of the saved PNG is checked.
        touch(sign.custom_paint_view, 20, 50, 100, 60, 180, 50);
        click(sign.save);
        File png = new File(((ImageSticker) last()).filePath);
        // The signature is saved as a PNG in a folder named Signature.
        assertEquals("Signature", png.getParentFile().getName());
        assertTrue(png.getName().endsWith(".png"));
        assertEquals(RED, BitmapFactory.decodeFile(png.getPath()).getPixel(60, 55));
        // The alert that follows the save is confirmed before the next step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // Kept: listed next time, and a tap adds it again.
        menu(0);
        sign = dialog("text");
        // Row 0 of the saved list adds the same file again as a new sticker.
        click(((TextSignatureDialog.SignatureAdapter.SignatureViewHolder) holder(sign.signatureRecycler, 0)).imageView);
        assertEquals(2, fragment.stickerView.getStickerCount());
        assertEquals(png.getPath(), ((ImageSticker) last()).filePath);
        // The cross deletes it once confirmed.
        menu(0);
        sign = dialog("text");
        click(((TextSignatureDialog.SignatureAdapter.SignatureViewHolder) holder(sign.signatureRecycler, 0)).closeView);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // Confirming the cross deletes the file and empties the open list, and reopening the
        // dialog lists nothing either.
        assertFalse(png.exists());
        assertEquals(0, sign.signatureAdapter.getItemCount());
        click(sign.cancel);
        menu(0);
        assertEquals(0, ((TextSignatureDialog) dialog("text")).signatureAdapter.getItemCount());
    }

    @Test
    public void aSignatureWhoseFileIsGoneIsLeftOutAndTheOthersKeepTheirPaths() throws Exception {
        Bitmap ink = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        File gone = new File(fragment.getActivity().getCacheDir(), "a.png");
        // gone is never written, while kept holds a JPEG with a .png name; both paths go into the
        // stored set.
        File kept = TestSupport.writeJpeg(ink, new File(fragment.getActivity().getCacheDir(), "b.png"));
        AppPreferences.getInstance().savePathSet(new HashSet<>(Arrays.asList(gone.getPath(), kept.getPath())));
        menu(0);
        TextSignatureDialog sign = dialog("text");
        // Only the path whose file exists is listed, so row 0 is kept.
        assertEquals(1, sign.signatureAdapter.getItemCount());
        click(((TextSignatureDialog.SignatureAdapter.SignatureViewHolder) holder(sign.signatureRecycler, 0)).imageView);
        assertEquals(kept.getPath(), ((ImageSticker) last()).filePath);
    }

    @Test
    public void openDialogsCloseWhenTheScreenIsRebuilt() {
        MainActivity main = TestSupport.startMain();
        FragmentManager fm = main.getSupportFragmentManager();
        // Shows the three dialogs under the tags the screen uses on a new main activity, then
        // rebuilds that activity.
        new TextSignatureDialog(main, new TextSignatureListener(fragment)).show(fm, "text");
        new InputTextDialog(main, "", null).show(fm, "inputtext");
        new StickerDialog(fragment).show(fm, "picture");
        TestSupport.idle();
        fm = TestSupport.rebuild(main).getSupportFragmentManager();
        for (String tag : new String[]{"text", "inputtext", "picture"}) assertNull(fm.findFragmentByTag(tag));
    }

    @Test
    public void galleryPictureIsCroppedIntoASticker() throws Exception {
        // A 300x400 picture from drawDocument with four corner points, each 40 px in from the
        // edges.
        File picture = TestSupport.writeJpeg(TestSupport.drawDocument(300, 400, 40, 40, 260, 40, 260, 360, 40, 360),
                new File(fragment.getActivity().getCacheDir(), "pick.jpg"));
        menu(3);
        Activity main = fragment.getActivity();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The gallery is an activity started for a result. Its result is fed back as
        // PictureSelector's result holding one LocalMedia at the picture's path.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The crop view appears asynchronously, so the test waits for it.
        TestSupport.waitFor(() -> fragment.cropQuickView != null && fragment.cropQuickView.isShowing());
        click(fragment.cropQuickView.mActionButton);
        assertFalse(fragment.cropQuickView.isShowing());
        ImageSticker sticker = (ImageSticker) last();
        // Only the light document is left of the picture.
        assertTrue(count(sticker.bitmap, Color.rgb(240, 240, 235)) > sticker.bitmap.getWidth() * sticker.bitmap.getHeight() * 0.9);
        int shown = render(fragment.stickerView).getPixel((int) cx, (int) cy);
        // The rendered centre matches the document colour within 4 in red and in blue.
        assertEquals(240, Color.red(shown), 4);
        assertEquals(235, Color.blue(shown), 4);
    }

    @Test
    public void iconIsAddedAsASticker() {
        addIcon();
        assertNull(dialog("picture"));
        // Icons are placed at the centre, so the exact GREEN is read there.
        assertEquals(GREEN, render(fragment.stickerView).getPixel((int) cx, (int) cy));
    }

    /** An event of fingers 0, 1... at the x,y given. */
    static void fingers(View view, int action, float... xy) {
        // xy holds x,y pairs, so there are xy.length / 2 pointers, with ids 0, 1, ... in order.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Down time and event time are 0, meta and button state are 0, x and y precision are 1,
        // and device, edge flags, source and flags are 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    void assertCorner(float x, float y) {
        float[] corner = {80, 80};
        // Maps sticker point (80,80), the corner the scale icon sits on, to view coordinates and
        // compares it within half a pixel.
        last().matrix.mapPoints(corner);
        assertEquals(x, corner[0], 0.5);
        assertEquals(y, corner[1], 0.5);
    }

    @Test
    public void stickerIsScaledRotatedMovedPinchedFlippedAndDeleted() {
        addIcon();
        StickerView view = fragment.stickerView;
        Sticker sticker = last();
        // The scale icon on the lower right corner: that corner follows the finger about the centre.
        render(view);
        // The scale icon starts at cx + 40, the lower right corner of the icon sticker centred at
        // (cx, cy). Each gesture follows a render, so the icons sit where the current matrix puts
        // them.
        assertEquals(cx + 40, view.drawableIcons.get(1).translateX, 0.5);
        touch(view, cx + 40, cy + 40, cx + 55, cy + 70);
        assertCorner(cx + 55, cy + 70);
        render(view);
        touch(view, cx, cy, cx - 10, cy - 10);
        // A drag on the body moves it by (-10,-10), taking the corner from (cx+55, cy+70) to
        // (cx+45, cy+60).
        assertCorner(cx + 45, cy + 60);
        // Two fingers come from 20 to 16 apart: 0.8 times, about their middle.
        render(view);
        // Marks pointer index 1 in the POINTER_DOWN and POINTER_UP actions.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        fingers(view, MotionEvent.ACTION_DOWN, cx - 10, cy - 10);
        fingers(view, MotionEvent.ACTION_POINTER_DOWN | second, cx - 10, cy - 10, cx + 10, cy - 10);
        fingers(view, MotionEvent.ACTION_MOVE, cx - 10, cy - 10, cx + 6, cy - 10);
        fingers(view, MotionEvent.ACTION_POINTER_UP | second, cx - 10, cy - 10, cx + 6, cy - 10);
        fingers(view, MotionEvent.ACTION_UP, cx - 10, cy - 10);
        // The corner was (45,70) from the fingers' first middle (cx, cy-10). 0.8 times that is
        // (36,56), which lands it at (cx+36, cy+46): the scale is about the starting middle, and
        // the middle's drift to cx - 2 does not move the sticker.
        assertCorner(cx + 36, cy + 46);
        render(view);
        DrawableSticker flip = view.drawableIcons.get(2);
        touch(view, flip.translateX, flip.translateY);
        float[] v = new float[9];
        sticker.matrix.getValues(v);
        assertTrue(sticker.flippedX);
        // A negative determinant of the matrix's 2x2 part means the mapping is mirrored.
        assertTrue(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_Y] - v[Matrix.MSKEW_X] * v[Matrix.MSKEW_Y] < 0);
        assertTrue(count(render(view), GREEN) > 1000);
        DrawableSticker close = view.drawableIcons.get(0);
        touch(view, close.translateX, close.translateY);
        assertEquals(0, view.getStickerCount());
        // The close icon removes the only sticker, so no green is left.
        assertEquals(0, count(render(view), GREEN));
    }

    @Test
    public void saveDrawsTheStickersOnThePageAndBackLeavesItUnchanged() {
        Page before = editor.pageCollection.getPage(0);
        addIcon();
        click(fragment.getView().findViewById(R.id.back_button));
        assertSame(editor, editor.getNavigationController().getTopFragment());
        assertSame(before, editor.pageCollection.getPage(0));
        // Going back keeps the same Page object, and its centre stays white.
        assertEquals(Color.WHITE, editor.getCurrentBitmap().getPixel(150, 200));

        fragment = openSignature();
        addIcon();
        boolean[] drawnOffTheMainThread = {false};
        // A 1x1 sticker that records whether its draw ran off the main thread; saving must draw
        // every sticker on the main looper.
        fragment.stickerView.addSticker(new Sticker() {
            public int getWidth() { return 1; }
            public int getHeight() { return 1; }
            public int getMinimumWidth() { return 0; }
            public void draw(android.graphics.Canvas canvas) { drawnOffTheMainThread[0] |= Looper.myLooper() != Looper.getMainLooper(); }
        });
        click(fragment.getView().findViewById(R.id.action_button_top));
        // Saving finishes asynchronously, so the test waits until the editor is on top again.
        TestSupport.waitFor(() -> editor.getNavigationController().getTopFragment() == editor);
        Bitmap page = editor.getCurrentBitmap();
        // The icon appears on the page at the point where the view showed it, and the corner stays
        // white.
        assertEquals(GREEN, page.getPixel((int) cx, (int) cy));
        assertEquals(Color.WHITE, page.getPixel(5, 5));
        assertSame(editor.pageCollection.getPage(0), editor.adapter.pages.get(0));
        assertFalse(drawnOffTheMainThread[0]);
    }
}
