/*
 * Robolectric tests of the editor's filter overlay on one page built in memory: 160x100, orange on
 * the left half and blue on the right. openEditor presents a DocumentEditorFragment holding that
 * page and waits until the pager shows a bitmap. filter opens the filter menu, clicks the entry
 * with the matching label, then save or cancel. It waits until the overlay is closed and, after
 * save, until the shown bitmap is a different object. The tests sample fixed pixels to check the
 * turn and each filter.
 */
package com.galvania.file.controller.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.editor.DocumentEditorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.editor.pages.PhotoPageAdapter;
import app.model.CropBounds;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class FilterImageQuickViewTest {
    /**
     * Chosen so that the red, green and blue channels of the two colours differ, which lets the
     * grey and contrast checks tell the halves apart.
     */
    static final int ORANGE = Color.rgb(200, 120, 40), BLUE = Color.rgb(60, 90, 160);
    DocumentEditorFragment editor;

    /** The editor with one page, orange on the left and blue on the right, as the camera hands it on. */
    void openEditor() {
        MainActivity main = TestSupport.startMain();
        Bitmap picture = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(BLUE);
        Canvas canvas = new Canvas(picture);
        canvas.clipRect(0, 0, 80, 100);
        canvas.drawColor(ORANGE);
        editor = new DocumentEditorFragment();
        // The page is added to items before the fragment is presented, so the pager is built with
        // it.
        editor.items.add(new CropBounds(picture, 0, new float[]{160, 100}, CropBounds.UNIT_CORNERS));
        main.homeFragment.presentFragment(editor);
        TestSupport.waitFor(() -> shown() != null);
    }

    /** The page as the editor's pager shows it. */
    Bitmap shown() {
        // Returns null until the pager exists, so waitFor can poll this method before the editor
        // has laid out.
        if (editor.mViewPager == null) return null;
        // The pager's first child is cast to RecyclerView to reach the holder at adapter position
        // 0.
        RecyclerView pager = (RecyclerView) editor.mViewPager.getChildAt(0);
        PhotoPageAdapter.PhotoHolder holder = (PhotoPageAdapter.PhotoHolder) pager.findViewHolderForAdapterPosition(0);
        return holder == null ? null : ((BitmapDrawable) holder.photoView.getDrawable()).getBitmap();
    }

    void menu(int position) {
        editor.mMenuRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    /** Filter menu, the entry of that name, then the button (save or cancel); waits for the overlay to go. */
    void filter(String name, int button) {
        Bitmap before = shown();
        // Menu entry 1 opens the filter overlay; entry 2 turns the page.
        menu(1);
        FilterImageQuickView view = editor.filterView;
        for (int i = 0; i < view.mRvFilter.getChildCount(); i++) {
            TextView label = view.mRvFilter.getChildAt(i).findViewById(R.id.filter_name);
            if (label.getText().toString().equals(name)) view.mRvFilter.getChildAt(i).performClick();
        }
        view.overlayView.findViewById(button).performClick();
        // Compares bitmap identity: a save must swap in a new bitmap object, while a cancel only
        // waits for filterView to be cleared.
        TestSupport.waitFor(() -> editor.filterView == null && (button == R.id.tv_cancel || shown() != before));
        assertNull(view.overlayView.getParent());
    }

    @Test
    public void eachFilterChangesTheTurnedPageAsItShould() {
        openEditor();
        menu(2);
        // The width going from 160 to 100 shows a quarter turn to 100x160. From here the orange
        // half is on top and the blue half at the bottom, where (20,20) and (80,140) sample them.
        TestSupport.waitFor(() -> shown().getWidth() == 100);

        filter("Grey", R.id.tv_save);
        Bitmap page = shown();
        assertEquals(160, page.getHeight());
        int orange = page.getPixel(20, 20), blue = page.getPixel(80, 140);
        // A grey result has equal channels, and orange stays lighter than blue after the
        // conversion.
        assertTrue(Color.red(orange) == Color.green(orange) && Color.green(orange) == Color.blue(orange));
        assertTrue(Color.red(blue) == Color.blue(blue) && Color.red(orange) > Color.red(blue));

        filter("B&W", R.id.tv_save);
        page = shown();
        assertEquals(160, page.getHeight());
        // B&W maps each pixel to pure white or pure black: the light orange becomes white and the
        // dark blue becomes black.
        assertEquals(Color.WHITE, page.getPixel(20, 20));
        assertEquals(Color.BLACK, page.getPixel(80, 140));
        // The previews start from the turned original, not from the filter saved.
        menu(1);
        Bitmap original = ((BitmapDrawable) editor.filterView.mImageView.getDrawable()).getBitmap();
        // The preview source is still the unfiltered orange and blue, even though B&W was saved.
        assertEquals(ORANGE, original.getPixel(20, 20));
        assertEquals(BLUE, original.getPixel(80, 140));
        editor.filterView.overlayView.findViewById(R.id.tv_cancel).performClick();
        TestSupport.waitFor(() -> editor.filterView == null);

        filter("Magic color", R.id.tv_save);
        page = shown();
        assertEquals(160, page.getHeight());
        orange = page.getPixel(20, 20);
        // Brighter where light, darker where dark: more contrast, colours kept.
        assertTrue(Color.red(orange) > 230 && Color.blue(orange) < 40);
        // The blue half keeps a strong blue channel, so the colour survives the contrast stretch.
        assertTrue(Color.blue(page.getPixel(80, 140)) > 160);

        filter("Original", R.id.tv_save);
        // Original restores the exact orange value, not an approximation of it.
        assertEquals(ORANGE, shown().getPixel(20, 20));
    }

    @Test
    public void cancelLeavesThePageUnchanged() {
        openEditor();
        Bitmap before = shown();
        filter("B&W", R.id.tv_cancel);
        TestSupport.idle();
        // Cancel may keep the same bitmap object or show an equal copy; either passes.
        assertTrue(shown() == before || shown().sameAs(before));
        assertEquals(ORANGE, shown().getPixel(20, 20));
    }
}
