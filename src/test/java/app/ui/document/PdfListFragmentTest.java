/*
 * Robolectric tests of the PDF list screen. Each test writes real PDFs into the storage folder
 * with the app's own writer and opens the list from the home screen. It then drives rows, the
 * option sheet and dialogs through clicks, and checks both the files on disk and the rows shown.
 * setUp starts MainActivity through TestSupport. openList forces SDK_INT to 29, and tearDown
 * restores the captured level so the forced value never reaches another test. The helpers run the
 * main looper after each click, because the screen changes arrive as posted work.
 */
package app.ui.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import app.image.BitmapsToPdfFileTask;
import app.image.StoragePaths;
import app.ui.dialogs.OptionBottomSheet;

@RunWith(RobolectricTestRunner.class)
public class PdfListFragmentTest {
    /**
     * Captured when the test instance is built, before any test overwrites SDK_INT, so tearDown
     * can put back the runner's real level.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    /**
     * One reference time for every PDF of a test, so ages alone fix the order: ages 300, 100 and
     * 200 give new.pdf (now minus 100 s) as newest, then mid.pdf, then old.pdf.
     */
    private final long now = System.currentTimeMillis();
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = TestSupport.startMain();
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** A PDF written by the app's own writer, in the storage folder, modified `age` seconds ago. */
    private File pdf(String name, int pages, int age) {
        Bitmap[] bitmaps = new Bitmap[pages];
        for (int i = 0; i < pages; i++) bitmaps[i] = Bitmap.createBitmap(100, 140, Bitmap.Config.ARGB_8888);
        File file = new File(StoragePaths.getStorageDirPath(), name);
        // run() is called directly on the test thread, and settle then drains whatever the task
        // posted to the main looper before the timestamp is changed.
        new BitmapsToPdfFileTask(bitmaps, file, new ProgressDialog(activity), false, activity).run();
        settle();
        // Set after writing and settling so the write cannot overwrite it; age * 1000L is computed
        // in long, so large ages cannot overflow int.
        file.setLastModified(now - age * 1000L);
        return file;
    }

    private static void settle() {
        // Advances the main looper's clock by one second and runs everything that falls due,
        // including delayed posts that a plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the list from the home drawer, below API 30. */
    private PdfListFragment openList(int count) {
        // Below API 30 the list reads the storage folder, and the first test shows it empty at the
        // real level. The forced value stays until tearDown.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        activity.homeFragment.getView().findViewById(R.id.tv_pdf_list).performClick();
        settle();
        PdfListFragment list = (PdfListFragment) activity.navigationController.getTopFragment();
        // Polls the looper for up to 10 s until the adapter holds exactly count rows. A wrong
        // count fails as "timed out", not as an assertion on the count.
        TestSupport.waitFor(() -> list.pdfListAdapter.getItemCount() == count);
        return list;
    }

    private static View row(PdfListFragment list, int position) {
        // Lays the list out at 480x800 so that holders exist for the visible rows; a position
        // without a holder would make the next line throw.
        list.pdfList.measure(480, 800);
        list.pdfList.layout(0, 0, 480, 800);
        return list.pdfList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(PdfListFragment list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_pdf_name)).getText().toString();
    }

    private static OptionBottomSheet sheet(PdfListFragment list, int position) {
        row(list, position).findViewById(R.id.iv_pdf_more).performClick();
        settle();
        // The sheet is read from the fragment's field after the click has run.
        return list.optionSheet;
    }

    private static void choose(PdfListFragment list, int position, int option) {
        OptionBottomSheet sheet = sheet(list, position);
        // optionValues holds the option string ids in the same order as optionViews, so, for
        // example, R.string.delete finds its view. An option that is not offered gives -1, and get
        // then throws.
        sheet.optionViews.get(sheet.optionValues.indexOf(option)).performClick();
        settle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's button is found by type: every ImageButton child is clicked.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        settle();
    }

    @Test
    public void listsPdfsNewestFirstWithSizeAndDate() throws Exception {
        pdf("old.pdf", 1, 300);
        pdf("new.pdf", 1, 100);
        pdf("mid.pdf", 2, 200);
        // A non-PDF file in the same folder; the expected count of 3 shows it is left out.
        new File(StoragePaths.getStorageDirPath(), "notes.txt").createNewFile();
        // From API 30 the list shows none.
        activity.homeFragment.getView().findViewById(R.id.tv_pdf_list).performClick();
        settle();
        assertEquals(0, ((PdfListFragment) activity.navigationController.getTopFragment()).pdfListAdapter.getItemCount());
        // Back to home, so openList can click the drawer entry again at API 29.
        activity.onBackPressed();

        PdfListFragment list = openList(3);
        settle();
        assertEquals(3, list.pdfListAdapter.getItemCount());
        assertEquals("new.pdf mid.pdf old.pdf", name(list, 0) + " " + name(list, 1) + " " + name(list, 2));
        String size = ((TextView) row(list, 1).findViewById(R.id.tv_pdf_size)).getText().toString();
        // Expects a number, an optional k, B, a bullet, then a date containing at least one digit,
        // for example "1.5 kB • " followed by the date.
        assertTrue(size, size.matches("[0-9.]+ k?B • .*\\d.*"));
    }

    @Test
    public void tappingAPdfViewsItFromItsFirstPage() {
        File file = pdf("three.pdf", 3, 10);
        PdfListFragment list = openList(1);
        row(list, 0).performClick();
        settle();
        PdfViewFragment view = (PdfViewFragment) activity.navigationController.getTopFragment();
        assertEquals(file.getAbsolutePath(), view.pdfPath);
        assertEquals(3, view.pdfView.getPageCount());
        assertEquals(0, view.pdfView.getCurrentPage());
        // The toast shows the one-based page number, so page index 0 gives "1".
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        // The toolbar's more item toasts the file's absolute path.
        view.toolbar.getMenu().performIdentifierAction(R.id.more, 0);
        assertEquals(file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        // From API 30 the viewer reads a Uri.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        // Built from a Uri string rather than a path, and opened at the restored real SDK level.
        view.presentFragment(PdfViewFragment.newInstance(Uri.fromFile(file).toString()));
        settle();
        assertEquals(3, ((PdfViewFragment) activity.navigationController.getTopFragment()).pdfView.getPageCount());
    }

    @Test
    public void moreButtonOffersRenameShareAndDeleteInRed() {
        pdf("a.pdf", 1, 10);
        OptionBottomSheet sheet = sheet(openList(1), 0);
        assertTrue(sheet.getDialog().isShowing());
        StringBuilder labels = new StringBuilder();
        for (View option : sheet.optionViews) labels.append(((TextView) option).getText()).append(' ');
        assertEquals(activity.getString(R.string.rename) + " " + activity.getString(R.string.share) + " "
                + activity.getString(R.string.delete) + " ", labels.toString());
        // Delete, the third option, is drawn in the tomato colour while the others keep the
        // default colour.
        assertEquals(activity.getResources().getColor(R.color.tomato), ((TextView) sheet.optionViews.get(2)).getCurrentTextColor());
    }

    @Test
    public void renameKeepsThePdfInItsFolderAndList() {
        File file = pdf("report.pdf", 1, 10);
        PdfListFragment list = openList(1);
        choose(list, 0, R.string.rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rename field is the first child of the dialog's custom container and is prefilled
        // with the name without ".pdf".
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        assertEquals("report", input.getText().toString());
        input.setText("final");
        confirm();
        assertFalse(file.exists());
        assertTrue(new File(StoragePaths.getStorageDirPath(), "final.pdf").exists());
        assertEquals("final.pdf", name(list, 0));
        activity.onBackPressed();
        // A fresh list built from the folder still shows the new name, so the rename reached the
        // disk, not only the adapter.
        assertEquals("final.pdf", name(openList(1), 0));
    }

    @Test
    public void aRenameThatCannotBeDoneKeepsThePdfAndItsEntry() {
        File a = pdf("a.pdf", 1, 200);
        File b = pdf("b.pdf", 1, 100);
        PdfListFragment list = openList(2);
        // Row 1 is a.pdf, the older file. The 300-character name is far longer than usual file
        // name limits, and "b" collides with the existing b.pdf. After each attempt both files and
        // the order must be unchanged.
        for (String name : new String[]{"x".repeat(300), "b"}) {
            choose(list, 1, R.string.rename);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(name);
            confirm();
            assertTrue(a.exists() && b.exists());
            assertEquals("b.pdf a.pdf", name(list, 0) + " " + name(list, 1));
        }
    }

    @Test
    public void shareSendsThePdfAndDeleteRemovesTheRightOnes() {
        File a = pdf("a.pdf", 1, 300);
        File b = pdf("b.pdf", 1, 200);
        File c = pdf("c.pdf", 1, 100);
        PdfListFragment list = openList(3);
        // Row 0 is c.pdf, the newest file.
        choose(list, 0, R.string.share);
        // The started intent carries the actual send intent in EXTRA_INTENT, as a chooser intent
        // does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri under the app's FileProvider authority, not a file path.
        assertEquals("com.galvania.file.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("c.pdf"));

        // Row 1 is b.pdf. The list drops to 2 rows and a.pdf moves up into row 1.
        choose(list, 1, R.string.delete);
        confirm();
        assertFalse(b.exists());
        assertEquals(2, list.pdfListAdapter.getItemCount());
        // The row that moved up deletes its own file.
        choose(list, 1, R.string.delete);
        confirm();
        assertFalse(a.exists());
        assertTrue(c.exists());
        assertEquals("c.pdf", name(list, 0));
    }

    @Test
    public void toolbarNavigationClosesViewerAndList() {
        pdf("a.pdf", 1, 10);
        PdfListFragment list = openList(1);
        row(list, 0).performClick();
        settle();
        // The viewer's navigation button pops back to the same list instance, and the list's own
        // button then returns home.
        clickNavigation(((PdfViewFragment) activity.navigationController.getTopFragment()).toolbar);
        assertSame(list, activity.navigationController.getTopFragment());
        clickNavigation(list.toolbar);
        assertSame(activity.homeFragment, activity.navigationController.getTopFragment());
    }
}
