/*
 * Drives the crop-corner view under Robolectric with JPEGs that TestSupport draws. Each one holds
 * the page at QUAD and reaches the app either as a gallery result on the home screen or as the
 * camera picker's capture. The tests check the corners found, how corners dragged on the
 * MarkerView are kept, and the page cut from them. pick feeds a file in, pickAndWait blocks until
 * a new CropBounds is attached, and drag moves one corner with a touch gesture. Corners are
 * compared as fractions of the picture, the four x values first and then the four y values. The
 * camera test sets a system property that its finally block clears.
 */
package com.galvania.file.controller.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.galvania.file.ui.picker.CameraPickerFragment;
import com.galvania.file.ui.widget.MarkerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.model.CropBounds;
import io.fotoapparat.Fotoapparat;

@RunWith(RobolectricTestRunner.class)
public class CropEdgeQuickViewTest {
    /** A document seen at an angle in an 800 x 600 picture: top-left, top-right, bottom-right, bottom-left. */
    static final float[] QUAD = {200, 100, 600, 100, 700, 500, 100, 500};
    /**
     * Set by each test from TestSupport.startMain; every helper below reaches the home fragment
     * through it, so none may run before that.
     */
    MainActivity main;

    /** The user picks the file in the home screen's gallery import. */
    void pick(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Hands the file to the home fragment as the result of request code 188, the path a
        // gallery selection takes; PictureSelector.putIntentResult wraps the one-item list in the
        // result intent.
        main.homeFragment.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    CropEdgeQuickView pickAndWait(File file) {
        // A crop view from an earlier pick may still be attached, so its current CropBounds is
        // noted first; with no view yet, before is null and the wait ends at the first bounds.
        CropBounds before = main.homeFragment.cropQuickView == null ? null : main.homeFragment.cropQuickView.cropData;
        pick(file);
        // Ends only when a different CropBounds object appears, so a second pick is not mistaken
        // for the first.
        TestSupport.waitFor(() -> main.homeFragment.cropQuickView != null && main.homeFragment.cropQuickView.cropData != before);
        TestSupport.idle();
        return main.homeFragment.cropQuickView;
    }

    File document(String name) throws Exception {
        // Draws the 800 x 600 picture with the page at QUAD and writes it as a JPEG under the
        // given name in the activity's cache directory.
        return TestSupport.writeJpeg(TestSupport.drawDocument(800, 600, QUAD), new File(main.getCacheDir(), name));
    }

    /** Drags a corner of the marker to (x, y) of the picture, in parts of its width and height. */
    static void drag(MarkerView marker, int corner, float x, float y) {
        float left = marker.getPaddingLeft(), top = marker.getPaddingTop();
        // Control points are in content coordinates, so the view's padding is added to both ends
        // of the gesture. The touch starts on the corner's current point and ends at the given
        // fraction of the content size; for example x = 0.95 on a 400-wide content area ends 380
        // pixels right of the left padding.
        TestSupport.touch(marker, left + marker.controlPoints[corner].x, top + marker.controlPoints[corner].y,
                left + x * marker.contentWidth, top + y * marker.contentHeight);
    }

    static void assertCorners(float[] expected, float[] actual) {
        // Corners are fractions of the picture, so 0.02 covers about 16 pixels across an 800-pixel
        // width.
        assertArrayEquals(expected, actual, 0.02f);
    }

    @Test
    public void cornersOfAPickedPictureAreFoundAndShown() throws Exception {
        main = TestSupport.startMain();
        CropEdgeQuickView view = pickAndWait(document("doc.jpg"));
        assertTrue(view.isShowing());
        float[] shown = new float[8];
        view.mMarkerView.getPoints(shown);
        // The expected values are QUAD divided by the picture size, x values first: 200/800 = .25,
        // 600/800 = .75, 700/800 = .875, 100/800 = .125, then 100/600 = 1/6 twice and 500/600 =
        // 5/6 twice.
        assertCorners(new float[]{.25f, .75f, .875f, .125f, 1 / 6f, 1 / 6f, 5 / 6f, 5 / 6f}, shown);

        // Taken sideways (EXIF: turn by 90): picture and corners are in the turned frame.
        File sideways = document("sideways.jpg");
        // Only the EXIF orientation tag changes; the pixels on disk stay 800 x 600.
        ExifInterface exif = new ExifInterface(sideways.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        view = pickAndWait(sideways);
        // A 90-degree turn swaps the sides, so the shown bitmap is 600 wide and 800 tall.
        assertEquals(600, ((BitmapDrawable) view.mFilterImageView.getDrawable()).getBitmap().getWidth());
        // A point (x, y) moves to (600 - y, x) in the turned frame. The old bottom-left (100, 500)
        // lands at (100, 100) and becomes the top-left, giving 1/6 and .125. The old top-left
        // (200, 100) goes to (500, 200), giving 5/6 and .25. The corners are listed again
        // clockwise from the new top-left.
        assertCorners(new float[]{1 / 6f, 5 / 6f, 5 / 6f, 1 / 6f, .125f, .25f, .75f, .875f}, view.cropData.corners);

        // No document in it: the whole picture.
        Bitmap blank = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.DKGRAY);
        view = pickAndWait(TestSupport.writeJpeg(blank, new File(main.getCacheDir(), "blank.jpg")));
        // A uniform grey picture has no edges, and the bounds must be exactly
        // CropBounds.UNIT_CORNERS, with zero tolerance.
        assertArrayEquals(CropBounds.UNIT_CORNERS, view.cropData.corners, 0);
    }

    @Test
    public void movedCornerIsSavedAsThePerspectiveCorrectedPage() throws Exception {
        main = TestSupport.startMain();
        CropEdgeQuickView view = pickAndWait(document("doc.jpg"));
        // The top-left corner out to (100, 100), off the document.
        drag(view.mMarkerView, 0, 100 / 800f, 100 / 600f);
        // The action button is looked up from the activity's view tree, not from the crop view.
        main.findViewById(R.id.action_button).performClick();
        TestSupport.idle();
        assertFalse(view.isShowing());
        DocumentEditorFragment editor = (DocumentEditorFragment) main.homeFragment.getNavigationController().getTopFragment();
        // The editor fills its adapter later, so the test polls until it holds the one cropped
        // page.
        TestSupport.waitFor(() -> editor.adapter != null && editor.adapter.getItemCount() == 1);
        Bitmap page = editor.pageCollection.getPage(0).original;
        // Longest opposite sides: bottom 600, right side hypot(100, 400) = 412.
        assertEquals(600, page.getWidth(), 3);
        assertEquals(412, page.getHeight(), 3);
        // At half the page height the new left edge at x = 100 lies left of the document's slanted
        // side, which runs from x = 200 at the top to x = 100 at the bottom.
        int h = page.getHeight() / 2;
        // The left side now runs down the background; the rest is the document.
        assertTrue(Color.red(page.getPixel(3, h)) < 100);
        assertTrue(Color.red(page.getPixel(page.getWidth() / 2, h)) > 200);
        // Near the top, three quarters of the width maps to about x = 475 on the top edge, inside
        // the document's top side from 200 to 600.
        assertTrue(Color.red(page.getPixel(page.getWidth() * 3 / 4, 5)) > 200);
    }

    @Test
    public void keepScanningKeepsTheMovedCornersWhileRetakeAndBackDropThePicture() throws Exception {
        main = TestSupport.startMain();
        // Captures in this test are expected to yield the document written here; system properties
        // outlive the test, hence the clearProperty in finally.
        System.setProperty(Fotoapparat.IMAGE_PROPERTY, document("camera.jpg").getPath());
        try {
            // The same action the app dispatches to open the camera picker, which then sits on top
            // of the home fragment.
            main.dispatchIntent(new Intent("com.example.documentscanner.open_camera_picker"));
            TestSupport.idle();
            CameraPickerFragment camera = (CameraPickerFragment) main.homeFragment.getNavigationController().getTopFragment();
            camera.getView().findViewById(R.id.manual_text).performClick();
            int[] buttons = {R.id.button_keepscanner, R.id.button_retake, R.id.back_button};
            // One capture, drag and press cycle runs per button. Keep-scanning comes first, so the
            // list already holds its picture when retake and back are checked.
            for (int button : buttons) {
                camera.getView().findViewById(R.id.capture_icon).performClick();
                TestSupport.waitFor(() -> camera.cropEdgeQuickView != null && camera.cropEdgeQuickView.isShowing());
                CropEdgeQuickView view = camera.cropEdgeQuickView;
                // Corner 2 is the bottom-right: its x goes from .875 to .95 and its y from 5/6 to
                // .9.
                drag(view.mMarkerView, 2, 0.95f, 0.9f);
                view.rootView.findViewById(button).performClick();
                TestSupport.idle();
                assertFalse(view.isShowing());
                // Only the first picture stays, with the corner as the user left it.
                assertEquals(1, camera.mCropBoundsList.size());
                assertCorners(new float[]{.25f, .75f, .95f, .125f, 1 / 6f, 1 / 6f, .9f, 5 / 6f}, camera.mCropBoundsList.get(0).corners);
            }
        } finally {
            System.clearProperty(Fotoapparat.IMAGE_PROPERTY);
        }
    }

    @Test
    public void unreadablePictureShowsTheErrorToast() throws Exception {
        main = TestSupport.startMain();
        File broken = new File(main.getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // Plain text bytes with a .jpg name, which no image decoder can read.
            out.write("not a picture".getBytes());
        }
        pick(broken);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sorry, something went wrong when trying to get the image", ShadowToast.getTextOfLatestToast());
        // The failure must leave no crop view attached to the home fragment.
        assertTrue(main.homeFragment.cropQuickView == null);
    }
}
