/*
 * Exercises the home screen under Robolectric. Document folders are created under the cache
 * directory, MainActivity is started, and the tests wait on the home fragment's document list.
 * They cover listing and pull-to-refresh, rebuilding the activity, and the sort and view-type
 * choices saved in AppPreferences. They also cover opening documents, the camera tips flow,
 * gallery crop, QR results, the drawer, and PDF export on both sides of API 30. The main looper
 * only runs when idled, so the helpers settle it, slide the drawer by hand and lay the list out
 * before reading rows. SDK_INT changes are undone after each test.
 */
package app.ui.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.dialog.RateDialog;
import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.galvania.file.ui.fragments.DocumentAdapter;
import com.galvania.file.ui.picker.CameraPickerFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.image.AppPreferences;
import app.image.StoragePaths;
import app.ui.dialogs.SortDialog;
import app.ui.dialogs.TipsDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Captured when the test object is built, before any test overwrites the static field, and
     * restored in tearDown.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private MainActivity activity;
    private HomeFragment home;

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static File docs() {
        return new File(StoragePaths.getCacheDirPath());
    }

    private void start(int documents) {
        activity = TestSupport.startMain();
        home = activity.homeFragment;
        // The documents load later, so the test polls until the list holds the expected count.
        TestSupport.waitFor(() -> home.documents.size() == documents);
    }

    /** Lets animations and frames run. */
    private static void settle() {
        // Runs everything posted to the main looper over the next second of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void menu(int id) {
        home.toolbar.getMenu().performIdentifierAction(id, 0);
        settle();
    }

    /**
     * Joining the titles turns an order into one string: documents a, c, b give "acb".
     */
    private String titles() {
        StringBuilder s = new StringBuilder();
        for (app.model.DocumentInfo d : home.documents) s.append(d.title);
        return s.toString();
    }

    private View row(int position) {
        // The list is measured and laid out by hand at 480×800 so that holders for visible
        // positions are bound before being looked up.
        home.recyclerView.measure(480, 800);
        home.recyclerView.layout(0, 0, 480, 800);
        return home.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static int pages(File pdf) {
        try (PDDocument d = PDDocument.load(pdf)) {
            return d.getNumberOfPages();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void listsSavedDocumentsAndReloadsOnPull() throws Exception {
        TestSupport.makeDocument(docs(), "Invoice", Color.RED, Color.BLUE);
        start(1);
        assertEquals("Invoice", home.documents.get(0).title);
        // The size text starts with the page count, which is two here.
        assertTrue(home.documents.get(0).sizeText.startsWith("2 pages • "));
        assertEquals("Invoice", ((TextView) row(0).findViewById(R.id.tv_document_title)).getText().toString());

        TestSupport.makeDocument(docs(), "Letter", Color.GREEN);
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called directly, as a pull would call it.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(home.swipeRefresh, "mListener");
        pull.onRefresh();
        TestSupport.waitFor(() -> home.documentAdapter.getItemCount() == 2);

        // An emptied storage folder gives an empty list.
        for (File dir : docs().listFiles()) for (File f : dir.listFiles()) f.delete();
        pull.onRefresh();
        TestSupport.waitFor(() -> home.documentAdapter.getItemCount() == 0);
    }

    /** Turns the phone, then waits for the new home to list the two documents. */
    private void rebuild() {
        // TestSupport.rebuild returns the recreated activity, whose home fragment is a new
        // instance.
        activity = TestSupport.rebuild(activity);
        home = activity.homeFragment;
        TestSupport.waitFor(() -> home.documents.size() == 2);
    }

    @Test
    public void rebuildStartsOverOnAWorkingHomeScreen() throws Exception {
        List<Throwable> died = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Errors thrown on any thread are collected instead of ending the run; the old handler is
        // restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.add(e));
        try {
            TestSupport.makeDocument(docs(), "Doc A", Color.RED, Color.GREEN);
            TestSupport.makeDocument(docs(), "Doc B", Color.BLUE);
            start(2);
            rebuild();
            // Rebuilt on the pages screen, the app comes back on home, whose list still opens a document.
            row(0).performClick();
            settle();
            rebuild();
            // After a rebuild on the pages screen, home is on top again.
            assertSame(home, activity.navigationController.getTopFragment());
            row(0).performClick();
            settle();
            assertTrue(activity.navigationController.getTopFragment() instanceof DocumentsFragment);
            // An empty list prints as [], so a failure message shows any caught errors.
            assertEquals("[]", died.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void sortDialogOrdersByDateAndName() throws Exception {
        long t = System.currentTimeMillis() - 100000;
        // Modification times set the date order: a is oldest (t+1000), then c (t+2000), and b is
        // newest (t+3000).
        TestSupport.makeDocument(docs(), "b", Color.RED).setLastModified(t + 3000);
        TestSupport.makeDocument(docs(), "a", Color.RED).setLastModified(t + 1000);
        TestSupport.makeDocument(docs(), "c", Color.RED).setLastModified(t + 2000);
        start(3);
        // "acb" is oldest first, the order before any choice is made.
        TestSupport.waitFor(() -> titles().equals("acb"));
        // Radios and expected orders pair by index: name Z–A gives cba, A–Z gives abc, newest
        // first gives bca, and oldest first gives acb.
        int[] radios = {R.id.rb_name_z2a, R.id.rb_name_a2z, R.id.rb_data_descend, R.id.rb_data_ascend};
        String[] orders = {"cba", "abc", "bca", "acb"};
        for (int i = 0; i < 4; i++) {
            menu(R.id.order);
            SortDialog sort = (SortDialog) home.getChildFragmentManager().findFragmentByTag("Sort");
            sort.getView().findViewById(radios[i]).performClick();
            String order = orders[i];
            TestSupport.waitFor(() -> titles().equals(order));
            // sort_mode is stored as 105 - i, which gives 105, 104, 103 and 102 for the four
            // choices in this order.
            assertEquals(105 - i, AppPreferences.getInstance().preferences.getInt("sort_mode", 0));
            settle();
            // Choosing a radio also closes the dialog.
            assertNull(home.getChildFragmentManager().findFragmentByTag("Sort"));
        }
    }

    @Test
    public void viewTypeTogglesListAndGrid() throws Exception {
        TestSupport.makeDocument(docs(), "Doc", Color.RED);
        start(1);
        menu(R.id.view_type);
        // The default passed to getInt is the opposite of the expected value, so a missing key
        // fails the check; the same holds for the 1 below.
        assertEquals(1, AppPreferences.getInstance().preferences.getInt("list_view_type", 0));
        settle();
        // Value 1 switches rows to the two-row holder and the menu icon to the grid drawable.
        assertTrue(home.recyclerView.getChildViewHolder(row(0)) instanceof DocumentAdapter.TwoRowDocumentHolder);
        assertEquals(R.drawable.ic_baseline_grid_on_24, shadowOf(home.toolbar.getMenu().findItem(R.id.view_type)
                .getIcon()).getCreatedFromResId());
        menu(R.id.view_type);
        assertEquals(0, AppPreferences.getInstance().preferences.getInt("list_view_type", 1));
        settle();
        assertTrue(home.recyclerView.getChildViewHolder(row(0)) instanceof DocumentAdapter.DocumentHolder);
    }

    @Test
    public void tappingADocumentOpensItsPages() throws Exception {
        TestSupport.makeDocument(docs(), "Doc", Color.RED);
        start(1);
        row(0).performClick();
        settle();
        DocumentsFragment pages = (DocumentsFragment) activity.navigationController.getTopFragment();
        // The pages screen receives the same DocumentInfo object that the home list holds.
        assertEquals(home.documents.get(0), pages.settings);
    }

    @Test
    public void cameraButtonShowsTipsThenTheCamera() {
        start(0);
        home.primaryButton.performClick();
        settle();
        TipsDialog tips = (TipsDialog) activity.getSupportFragmentManager().findFragmentByTag("TipsDialog");
        // Ticking the box and cancelling stores show_tips as false; the true default makes a
        // missing key fail the check.
        tips.tipsCheckBox.setChecked(true);
        tips.cancelView.performClick();
        settle();
        assertFalse(AppPreferences.getInstance().preferences.getBoolean("show_tips", true));
        assertTrue(activity.navigationController.getTopFragment() instanceof CameraPickerFragment);

        activity.onBackPressed();
        settle();
        home.primaryButton.performClick();
        settle();
        // With tips turned off, the button goes straight to the camera.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TipsDialog"));
        assertTrue(activity.navigationController.getTopFragment() instanceof CameraPickerFragment);
    }

    @Test
    public void galleryPictureIsCroppedAndOpensTheEditor() throws Exception {
        File picture = TestSupport.writeJpeg(TestSupport.drawDocument(600, 800, 100, 120, 500, 100, 520, 700, 80, 680),
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.jpg"));
        start(0);
        home.secondaryButton.performClick();
        settle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery belongs to the PictureSelector library and is identified by its package.
        assertTrue(picker.intent.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        TestSupport.waitFor(() -> home.cropQuickView != null && home.cropQuickView.isShowing());
        // The page's edges were found: its top-left corner, as a fraction of the picture.
        float[] corners = home.cropQuickView.cropData.corners;
        // Index 0 holds the x and index 4 the y of that corner: 100/600 ≈ 0.167 and 120/800 =
        // 0.15, each within 0.03.
        assertEquals(100 / 600f, corners[0], 0.03f);
        assertEquals(120 / 800f, corners[4], 0.03f);

        // Confirming the crop opens the editor with the one picked page.
        home.cropQuickView.rootView.findViewById(R.id.action_button).performClick();
        settle();
        DocumentEditorFragment editor = (DocumentEditorFragment) activity.navigationController.getTopFragment();
        assertEquals(1, editor.items.size());
    }

    @Test
    public void qrCodeResultIsShown() {
        start(0);
        menu(R.id.code);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        // The scanner is identified by the end of its class name, and its reply is read from the
        // result_string extra.
        assertTrue(scan.intent.getComponent().getClassName().endsWith("CodeActivity"));
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_string", "https://example.org/qr"));
        settle();
        TextView message = dialog().findViewById(android.R.id.message);
        // The dialog shows the scanned text unchanged.
        assertEquals("https://example.org/qr", message.getText().toString());
    }

    /** Runs the drawer's slide as drawn frames would (nothing draws here). */
    private void slide() {
        // Fifty steps of 20 ms cover one second, and computeScroll advances the drawer's slide,
        // which drawing would otherwise drive.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            home.drawer.computeScroll();
        }
    }

    @Test
    public void drawerOpensClosesAndOpensItsEntries() {
        start(0);
        // The toolbar's navigation button is one of its ImageButton children, so clicking each of
        // them opens the drawer.
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            if (home.toolbar.getChildAt(i) instanceof ImageButton) home.toolbar.getChildAt(i).performClick();
        }
        slide();
        assertTrue(home.drawer.isDrawerOpen(GravityCompat.START));
        home.getView().findViewById(R.id.drawer_close).performClick();
        slide();
        assertFalse(home.drawer.isDrawerOpen(GravityCompat.START));

        home.getView().findViewById(R.id.tv_pdf_list).performClick();
        settle();
        assertTrue(activity.navigationController.getTopFragment() instanceof PdfListFragment);
        // Back returns to home before the next entry is tried.
        activity.onBackPressed();
        home.getView().findViewById(R.id.tv_privacy).performClick();
        settle();
        assertTrue(activity.navigationController.getTopFragment() instanceof PrivacyFragment);
        activity.onBackPressed();
        home.getView().findViewById(R.id.tv_rate).performClick();
        settle();
        // Rate shows a dialog over home rather than a new screen.
        assertTrue(home.getChildFragmentManager().findFragmentByTag("RateDialog") instanceof RateDialog);
    }

    private void export(String name) {
        // Taps export on the first row. The name field is the first child of the dialog's custom
        // frame.
        row(0).findViewById(R.id.tv_document_export).performClick();
        settle();
        ((EditText) ((ViewGroup) dialog().findViewById(R.id.custom)).getChildAt(0)).setText(name);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void exportWritesOnePdfPagePerDocumentPage() throws Exception {
        TestSupport.makeDocument(docs(), "Report", Color.RED, Color.GREEN, Color.BLUE);
        start(1);
        // From API 30 the user picks the place (ACTION_CREATE_DOCUMENT).
        export("Report");
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.getAction());
        assertEquals("Report.pdf", create.intent.getStringExtra(Intent.EXTRA_TITLE));
        File picked = new File(docs(), "picked.pdf");
        // The chosen place is a file URI under the cache folder. Writing is done once the file has
        // three pages and the progress dialog has closed.
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.waitFor(() -> pages(picked) == 3 && !ShadowDialog.getLatestDialog().isShowing());

        // Below API 30 it goes to <storage>/<name>.pdf, asking before overwriting.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        File pdf = new File(StoragePaths.getStorageDirPath(), "Scan.pdf");
        export("Scan");
        TestSupport.waitFor(() -> pages(pdf) == 3);
        // Truncating the file makes pages() return -1, so the next wait for three pages proves the
        // second export rewrote it.
        new FileOutputStream(pdf).close();
        export("Scan");
        // The message names the clash, and confirming overwrites the empty file.
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains("already exists"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> pages(pdf) == 3 && !ShadowDialog.getLatestDialog().isShowing());
    }
}
