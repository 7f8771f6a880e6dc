/*
 * Robolectric tests of CodeActivity, the code-scanning screen, using QR codes drawn by ZXing into
 * PNG files. The camera reads its frame from the file named by the scanner.camera.image system
 * property; scanWithCamera() sets it before building the activity and @After restores it. A picked
 * gallery image arrives as a PictureSelector result built by choice(). A successful read finishes
 * the activity with RESULT_OK, result_type 1 and the text in result_string, which assertReturned()
 * checks. The last test feeds that result back to MainActivity's home screen.
 */
package com.galvania.file.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CodeActivityTest {

    private static final String CAMERA_IMAGE = "scanner.camera.image";
    /**
     * Taken per test instance, before any test changes it. This lets restoreCamera() undo the
     * change, or clear the property if it was unset.
     */
    private final String savedCameraImage = System.getProperty(CAMERA_IMAGE);

    @After
    public void restoreCamera() {
        if (savedCameraImage == null) System.clearProperty(CAMERA_IMAGE);
        else System.setProperty(CAMERA_IMAGE, savedCameraImage);
    }

    /** A PNG of the QR code of text, or of a blank white square when text is null. */
    private static String picture(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            // Encodes the text as a 300x300 grid. Each set cell is painted black on the white
            // bitmap, giving a black-on-white code.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++)
                for (int x = 0; x < 300; x++) if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
        }
        // Each call gets its own temp file, so in the no-code test the later picture is a
        // different path from the first.
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static CodeActivity scanWithCamera(Intent intent, String text) throws Exception {
        System.setProperty(CAMERA_IMAGE, picture(text));
        TestSupport.grantPermissions();
        CodeActivity activity = Robolectric.buildActivity(CodeActivity.class, intent).setup().get();
        // The activity finishes only after a code is read, so the test waits for that instead of
        // checking right after setup.
        TestSupport.waitFor(activity::isFinishing);
        return activity;
    }

    private static void assertReturned(CodeActivity activity, String text) {
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // 0 is the default when the extra is missing, so a missing result_type fails this check.
        assertEquals(1, shadow.getResultIntent().getIntExtra("result_type", 0));
        assertEquals(text, shadow.getResultIntent().getStringExtra("result_string"));
    }

    @Test
    public void cameraFrameWithCodeReturnsItsText() throws Exception {
        assertReturned(scanWithCamera(null, "https://example.org/qr"), "https://example.org/qr");
    }

    @Test
    public void cameraFrameWithoutCodeKeepsScanningUntilOneShows() throws Exception {
        System.setProperty(CAMERA_IMAGE, picture(null));
        TestSupport.grantPermissions();
        ActivityController<CodeActivity> controller = Robolectric.buildActivity(CodeActivity.class).setup();
        // Two seconds of looper time with a blank frame. On the camera path the screen neither
        // finishes nor shows a toast, unlike a picked picture without a code.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(controller.get().isFinishing());
        assertNull(ShadowToast.getLatestToast());
        // The camera now sees a code: the same running screen reads it.
        System.setProperty(CAMERA_IMAGE, picture("later"));
        // Pausing and resuming the same activity restarts the camera, which then reads the new
        // picture that holds a code.
        controller.pause().resume();
        TestSupport.waitFor(controller.get()::isFinishing);
        assertReturned(controller.get(), "later");
    }

    @Test
    public void pickedPictureIsAnalysed() throws Exception {
        TestSupport.grantPermissions();
        CodeActivity activity = Robolectric.buildActivity(CodeActivity.class).setup().get();
        activity.findViewById(R.id.pick_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // 188 is the request code the picker is started with. The results below are handed back
        // under the same intent.
        assertEquals(188, picker.requestCode);

        // A picture without a code: "Failed", and the screen stays.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, choice(picture(null)));
        // A picked picture without a code shows the Failed toast and keeps the screen open, so
        // another picture can be picked.
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, choice(picture("from gallery")));
        assertReturned(activity, "from gallery");
    }

    /** The result PictureSelector gives when the user picks the file. */
    private static Intent choice(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        // Both the path and the real path point at the PNG, and the MIME type marks it as a PNG
        // image.
        media.setRealPath(path);
        media.setMimeType("image/png");
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    @Test
    public void withoutCameraPermissionTheOverlayAsksAndGrantingRemovesIt() {
        // grantPermissions is not called here, so the screen comes up with the permission overlay
        // and its button.
        CodeActivity activity = Robolectric.buildActivity(CodeActivity.class).setup().get();
        activity.findViewById(R.id.button_keepscanner).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        TestSupport.grantPermissions();
        // Request code 1 and result 0 (PERMISSION_GRANTED) are passed straight to the activity.
        // After that the overlay's button is gone from the view tree.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertNull(activity.findViewById(R.id.button_keepscanner));
    }

    @Test
    public void backButtonCloses() {
        CodeActivity activity = Robolectric.buildActivity(CodeActivity.class).setup().get();
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeScreenShowsTheScannedText() throws Exception {
        MainActivity main = TestSupport.startMain();
        // The toolbar's code item starts CodeActivity for a result. The scan runs in a separate
        // activity built from that intent, and its result is handed back to MainActivity by hand.
        main.homeFragment.toolbar.getMenu().performIdentifierAction(R.id.code, 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CodeActivity.class.getName(), started.intent.getComponent().getClassName());

        CodeActivity code = scanWithCamera(started.intent, "scanned on home");
        shadowOf(main).receiveResult(started.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The home screen shows the scanned text as the message of a dialog.
        assertEquals("scanned on home", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
