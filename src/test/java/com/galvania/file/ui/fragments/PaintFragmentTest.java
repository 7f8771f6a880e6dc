/*
 * Drives the editor's paint screen under Robolectric. Each test opens the screen from the editor
 * menu and picks modes and options by clicking list rows. It draws strokes with synthetic touches
 * and reads pixels from a freshly rendered copy of the paint view. openPaint refills the shared
 * fields, so it must run again whenever the screen has been closed and reopened.
 */
package com.galvania.file.ui.fragments;

import static com.galvania.file.TestSupport.holder;
import static com.galvania.file.TestSupport.render;
import static com.galvania.file.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.galvania.file.util.sticker.paint.GraffitiOverlayView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Page;

@RunWith(RobolectricTestRunner.class)
public class PaintFragmentTest {
    /**
     * Expected pixel values: RED for colour option 1, FLOWER for the mosaic picture, and DIMMED
     * for the tint of a disabled undo or redo button.
     */
    static final int RED = 0xFFF44336, FLOWER = 0xFFFF4081, DIMMED = 0xFF212121;
    DocumentEditorFragment editor;
    PaintFragment fragment;
    GraffitiOverlayView paint;
    /**
     * Size of the paint view, read when the screen opens; strokes and samples are placed as
     * fractions of it.
     */
    float w, h;

    /** The editor's paint item, on a white page. */
    @Before
    public void open() throws Exception {
        editor = TestSupport.openEditor(Color.WHITE);
        openPaint();
    }

    void openPaint() {
        // Row 5 of the editor menu opens the paint screen. The top fragment is cast, so any other
        // screen there fails the test with a ClassCastException.
        click(holder(editor.mMenuRecyclerView, 5).itemView);
        fragment = (PaintFragment) editor.getNavigationController().getTopFragment();
        paint = fragment.paintView;
        w = paint.getWidth();
        h = paint.getHeight();
    }

    static void click(View view) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here. Idling then lets the work the click started finish before the next assertion.
        assertTrue(view.performClick());
        TestSupport.idle();
    }

    /** Menu: 0 colour, 1 mosaic, 2 width, 3 eraser. */
    void mode(int position) {
        click(holder(fragment.mMenuRecyclerView, position).itemView);
    }

    /** The row below: colours, the mosaic picture or sizes (4: the widest). */
    void option(int position) {
        click(((PaintFragment.OptionAdapter.OptionViewHolder) holder(fragment.recyclerView, position)).colorView);
    }

    void stroke(float y) {
        // A three-point horizontal drag from 10% to 90% of the width at height y, so the sample
        // column x = w/2 lies well inside it.
        touch(paint, w * 0.1f, y, w * 0.5f, y, w * 0.9f, y);
    }

    int pixel(float x, float y) {
        // The view is rendered again on each call, so the pixel reflects every stroke, erase and
        // undo so far.
        return render(paint).getPixel((int) x, (int) y);
    }

    void assertButtons(boolean undo, boolean redo) {
        for (ImageView button : new ImageView[]{fragment.ivBack, fragment.ivNext}) {
            // ivBack is the undo button and ivNext the redo one. An enabled button is clickable
            // and tinted white; a disabled one stays visible but is unclickable and tinted DIMMED.
            boolean on = button == fragment.ivBack ? undo : redo;
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(on, button.isClickable());
            assertEquals(on ? Color.WHITE : DIMMED, button.getImageTintList().getDefaultColor());
        }
    }

    @Test
    public void strokeIsPaintedInTheColourPicked() {
        option(1);
        stroke(h / 2);
        assertEquals(RED, pixel(w / 2, h / 2));
        // A quarter height away from the stroke the page still shows through, so the stroke covers
        // only its own band.
        assertEquals(Color.WHITE, pixel(w / 2, h / 4));
    }

    @Test
    public void mosaicBrushPaintsItsPictureAlsoAfterAWidthPick() {
        mode(1);
        option(0);
        stroke(h / 2);
        assertEquals(FLOWER, pixel(w / 2, h / 2));
        // Picking the widest size from the width menu must keep the mosaic brush: the sample 30 px
        // below the line turns FLOWER only with the wider stroke.
        mode(2);
        option(4);
        stroke(h / 4);
        assertEquals(FLOWER, pixel(w / 2, h / 4 + 30));
    }

    @Test
    public void aRebuiltViewListsTheModesOnce() {
        androidx.fragment.app.FragmentManager fm = fragment.getFragmentManager();
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();
        // Detaching and attaching rebuilds the view; the menu must still hold 4 modes, not 8.
        assertEquals(4, fragment.menuAdapter.getItemCount());
    }

    @Test
    public void widthPickedWidensTheNextStrokes() {
        stroke(h / 4);
        mode(2);
        option(4);
        stroke(h * 3 / 4);
        // With the default width the sample 30 px below the line stays white; with option 4 it
        // turns black, the default brush colour.
        assertEquals(Color.WHITE, pixel(w / 2, h / 4 + 30));
        assertEquals(Color.BLACK, pixel(w / 2, h * 3 / 4 + 30));
        // The fourth dot is wider than the third (60).
        option(3);
        stroke(h / 4);
        assertEquals(Color.BLACK, pixel(w / 2, h / 4 + 36));
    }

    @Test
    public void eraserTakesStrokesOffButLeavesThePageUntilABrushIsPicked() {
        option(1);
        stroke(h / 2);
        mode(3);
        // The eraser at the widest size takes the red stroke off and leaves the white page.
        option(4);
        stroke(h / 2);
        assertEquals(Color.WHITE, pixel(w / 2, h / 2));
        // Mode 0 brings the colour brush back with red still chosen.
        mode(0);
        stroke(h / 2);
        assertEquals(RED, pixel(w / 2, h / 2));
    }

    @Test
    public void undoAndRedoStepThroughStrokesAndTheirButtonsFollow() {
        // Before any stroke, neither button is shown.
        assertEquals(View.GONE, fragment.ivBack.getVisibility());
        assertEquals(View.GONE, fragment.ivNext.getVisibility());
        stroke(h / 2);
        assertButtons(true, false);
        click(fragment.ivBack);
        assertEquals(Color.WHITE, pixel(w / 2, h / 2));
        assertButtons(false, true);
        click(fragment.ivNext);
        assertEquals(Color.BLACK, pixel(w / 2, h / 2));
        assertButtons(true, false);
        stroke(h / 4);
        click(fragment.ivBack);
        assertButtons(true, true);
        // A new stroke drops the one undone.
        stroke(h * 3 / 4);
        assertButtons(true, false);
        // The h/4 stroke was undone and never redone, so its line stays white.
        assertEquals(Color.WHITE, pixel(w / 2, h / 4));
    }

    @Test
    public void saveMakesTheStrokesThePageAndBackLeavesItUnchanged() {
        Page before = editor.pageCollection.getPage(0);
        stroke(h / 2);
        click(fragment.getView().findViewById(R.id.back_button));
        assertSame(editor, editor.getNavigationController().getTopFragment());
        // Going back keeps the very same Page object in the collection.
        assertSame(before, editor.pageCollection.getPage(0));
        assertEquals(Color.WHITE, editor.getCurrentBitmap().getPixel(60, 80));

        openPaint();
        option(1);
        stroke(h / 2);
        RectF shown = new RectF(paint.bitmapRect);
        // Saving crops to the bitmap rectangle shown. The page width matches that rectangle within
        // 1 px, and view point (x, y) maps to page point (x - left, y - top).
        click(fragment.getView().findViewById(R.id.action_button_top));
        assertSame(editor, editor.getNavigationController().getTopFragment());
        Bitmap page = editor.getCurrentBitmap();
        assertEquals(shown.width(), page.getWidth(), 1);
        assertEquals(RED, page.getPixel((int) (w / 2 - shown.left), (int) (h / 2 - shown.top)));
        assertEquals(Color.WHITE, page.getPixel(2, 2));
        // The adapter must hold the same Page object the collection now holds, so the list shows
        // the saved page.
        assertSame(editor.pageCollection.getPage(0), editor.adapter.pages.get(0));
    }
}
