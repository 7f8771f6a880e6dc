/*
 * Robolectric tests that drive the camera picker through MainActivity, using a camera fed from a
 * picture file. Before each test, a 480x640 PNG of a page with corners QUAD is written to the
 * cache directory, the Fotoapparat image property is pointed at it, and MainActivity is started.
 * @After puts the property back. Most tests begin with open(), which sends the picker intent,
 * takes the top fragment and switches it to manual mode. capture(), click() and settle() then
 * drive the UI and the main looper, and assertPage() checks captured corners against QUAD.
 */
package com.galvania.file.ui.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.editor.DocumentEditorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import io.fotoapparat.Fotoapparat;

@RunWith(RobolectricTestRunner.class)
public class CameraPickerFragmentTest {
    /** The page the camera sees: x0,y0..x3,y3 on a 480x640 picture. */
    private static final float[] QUAD = {80, 100, 400, 120, 380, 560, 100, 540};
    /**
     * Read when the instance is built. JUnit makes a new instance for each test, so this holds the
     * value from before this test's setup. restore() puts that value back, or clears the property
     * when it was unset.
     */
    private final String property = System.getProperty(Fotoapparat.IMAGE_PROPERTY);
    private File picture;
    private MainActivity main;
    private CameraPickerFragment camera;

    @Before
    public void pointTheCamera() throws Exception {
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.png");
        write(TestSupport.drawDocument(480, 640, QUAD));
        // The picker's camera takes its frames from the file at this path. That is why the
        // blank-frame test can rewrite the file and restart the camera to change what it sees.
        System.setProperty(Fotoapparat.IMAGE_PROPERTY, picture.getPath());
        main = TestSupport.startMain();
    }

    @After
    public void restore() {
        if (property == null) System.clearProperty(Fotoapparat.IMAGE_PROPERTY);
        else System.setProperty(Fotoapparat.IMAGE_PROPERTY, property);
    }

    private void write(Bitmap bitmap) throws Exception {
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument has no effect and the page's edges reach
            // the camera unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The camera as MainActivity opens it once the permission is granted, in manual mode. */
    private void open() {
        main.dispatchIntent(new Intent("com.example.documentscanner.open_camera_picker"));
        TestSupport.idle();
        camera = (CameraPickerFragment) main.navigationController.getTopFragment();
        // Manual mode, so no picture is taken until the capture icon is tapped. The auto-capture
        // test switches back to auto mode itself.
        click(R.id.manual_text);
    }

    private void click(int id) {
        camera.getView().findViewById(id).performClick();
        TestSupport.idle();
    }

    private void capture() {
        click(R.id.capture_icon);
        // The null check covers the time before the quick view exists. Waiting until it shows
        // means the capture, including mCropBoundsList and the counter, has been handled.
        TestSupport.waitFor(() -> camera.cropEdgeQuickView != null && camera.cropEdgeQuickView.isShowing());
    }

    private static void settle(int ms) {
        // Advances the main looper's clock by ms and runs the tasks that fall due, such as the
        // toast hiding itself or the auto capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The corners (x0..x3, y0..y3 in parts of the picture) are the drawn page's, in some order. */
    private static void assertPage(float[] corners) {
        // Each axis is sorted on its own, so the test compares the sets of x values and of y
        // values, and corner order and pairing do not matter. Example: QUAD's x values 80, 400,
        // 380, 100 divided by 480 sort to 0.167, 0.208, 0.792, 0.833. The 0.03 tolerance is about
        // 14 px across and 19 px down.
        float[] xs = Arrays.copyOfRange(corners, 0, 4), ys = Arrays.copyOfRange(corners, 4, 8);
        float[] wantX = new float[4], wantY = new float[4];
        for (int i = 0; i < 4; i++) {
            wantX[i] = QUAD[2 * i] / 480;
            wantY[i] = QUAD[2 * i + 1] / 640;
        }
        for (float[] a : new float[][]{xs, ys, wantX, wantY}) Arrays.sort(a);
        assertArrayEquals(Arrays.toString(corners), wantX, xs, 0.03f);
        assertArrayEquals(Arrays.toString(corners), wantY, ys, 0.03f);
    }

    @Test
    public void previewMarksThePageWhereThePreviewShowsItAndNothingOnABlankFrame() throws Exception {
        // A page within the band of the 480x640 frame that the wider card shows.
        float[] page = {120, 160, 360, 170, 350, 480, 130, 470};
        write(TestSupport.drawDocument(480, 640, page));
        open();
        TestSupport.waitFor(() -> camera.mMarkerView.hasPoints);
        ImageView preview = camera.mCameraView.previewView;
        // The preview's aspect ratio must differ from the picture's 0.75 by more than 0.1. This
        // makes the image matrix scale or crop unevenly, so the marker must really follow the
        // preview's mapping.
        assertNotEquals(480f / 640, (float) preview.getWidth() / preview.getHeight(), 0.1f);
        // Maps the page corners from picture pixels into the preview's view coordinates. The
        // marker view's control points are expected there, within 4 px.
        preview.getImageMatrix().mapPoints(page);
        float[] xs = new float[4], ys = new float[4], wantX = new float[4], wantY = new float[4];
        for (int i = 0; i < 4; i++) {
            xs[i] = camera.mMarkerView.controlPoints[i].x;
            ys[i] = camera.mMarkerView.controlPoints[i].y;
            wantX[i] = page[2 * i];
            wantY[i] = page[2 * i + 1];
        }
        for (float[] a : new float[][]{xs, ys, wantX, wantY}) Arrays.sort(a);
        assertArrayEquals(wantX, xs, 4);
        assertArrayEquals(wantY, ys, 4);

        Bitmap blank = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.DKGRAY);
        write(blank);
        // Restarting the camera makes it read the rewritten picture, a uniform dark grey with no
        // page in it, so the marker must clear.
        camera.mCamera.stop();
        camera.mCamera.start();
        TestSupport.waitFor(() -> !camera.mMarkerView.hasPoints);
    }

    @Test
    public void manualCaptureOnTapAutoCaptureOnceStillAndRetakeDrops() {
        open();
        assertEquals(View.VISIBLE, camera.mMark2.getVisibility());
        // In manual mode, 1.5 s of a still page must not produce a picture.
        settle(1500);
        assertTrue(camera.mCropBoundsList.isEmpty());
        capture();
        assertPage(camera.mCropBoundsList.get(0).corners);
        assertEquals("1", camera.tv_img_num.getText().toString());
        // The thumbnail shows the very bitmap stored with the capture, not a copy.
        assertSame(camera.mCropBoundsList.get(0).bitmap, ((BitmapDrawable) camera.img_preview.getDrawable()).getBitmap());
        camera.cropEdgeQuickView.rootView.findViewById(R.id.button_keepscanner).performClick();
        TestSupport.idle();
        assertFalse(camera.cropEdgeQuickView.isShowing());

        capture();
        assertEquals("2", camera.tv_img_num.getText().toString());
        // Retake drops the picture just taken: two captures become one and the counter goes back
        // to 1.
        camera.cropEdgeQuickView.rootView.findViewById(R.id.button_retake).performClick();
        TestSupport.idle();
        assertEquals(1, camera.mCropBoundsList.size());
        assertEquals("1", camera.tv_img_num.getText().toString());

        // Auto mode takes the picture by itself once the page holds still.
        click(R.id.auto_capture_text);
        assertEquals(View.VISIBLE, camera.mMark1.getVisibility());
        // There is no tap here: auto mode takes the picture by itself, adding a second entry.
        TestSupport.waitFor(() -> camera.cropEdgeQuickView.isShowing());
        assertEquals(2, camera.mCropBoundsList.size());
    }

    @Test
    public void flashCyclesOffTorchAutoOnTheCamera() {
        open();
        // Flash starts at Auto. Each tap moves it through Off, Torch and Auto, back to the start,
        // and the toast names the mode by its string form.
        assertEquals("Auto", String.valueOf(camera.mCamera.getFlash()));
        for (String mode : new String[]{"Off", "Torch", "Auto"}) {
            click(R.id.flash);
            assertEquals(mode, String.valueOf(camera.mCamera.getFlash()));
            assertEquals("Flash " + mode, camera.mToastTextView.getText().toString());
            assertEquals(View.VISIBLE, camera.mToastTextView.getVisibility());
        }
        // After 3 s the toast has hidden itself.
        settle(3000);
        assertEquals(View.GONE, camera.mToastTextView.getVisibility());
    }

    @Test
    public void doneOpensTheEditorWithThePicturesTakenAndWithoutNoneDoesNothing() {
        open();
        // With no pictures taken, the done button leaves the picker on top.
        click(R.id.action_button);
        assertSame(camera, main.navigationController.getTopFragment());
        for (int i = 0; i < 2; i++) {
            capture();
            camera.cropEdgeQuickView.rootView.findViewById(R.id.button_keepscanner).performClick();
            TestSupport.idle();
        }
        click(R.id.action_button);
        DocumentEditorFragment editor = (DocumentEditorFragment) main.navigationController.getTopFragment();
        assertEquals(2, editor.items.size());
        editor.dismiss();
        TestSupport.idle();
        // Dismissing the editor lands on home, so the picker does not stay on the stack under the
        // editor.
        assertSame(main.homeFragment, main.navigationController.getTopFragment());
    }

    @Test
    public void withoutThePermissionTheOverlayAsksAndTheCameraStartsOnceGranted() {
        // Permission is denied before the picker is created, so it shows its permission overlay
        // instead of starting the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        camera = new CameraPickerFragment();
        main.homeFragment.presentFragment(camera);
        TestSupport.idle();
        assertSame(camera.mRoot, camera.permissionView.getParent());
        assertFalse(camera.mCamera.isStarted());

        camera.permissionView.findViewById(R.id.button_keepscanner).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        TestSupport.grantPermissions();
        // 0 is PackageManager.PERMISSION_GRANTED. The result is delivered to MainActivity, and the
        // checks below show that it reaches the picker.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        TestSupport.idle();
        assertNull(camera.permissionView);
        TestSupport.waitFor(() -> camera.mMarkerView.hasPoints);
    }

    @Test
    public void backLeavesThePicker() {
        open();
        click(R.id.back_button);
        assertSame(main.homeFragment, main.navigationController.getTopFragment());
    }
}
