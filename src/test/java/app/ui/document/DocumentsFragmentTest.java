/*
 * Exercises the pages screen of one saved document under Robolectric. Each test builds a document
 * folder of single-colour JPEG pages and opens it from the home list. It then drives the page
 * grid, the add tile, the preview, drag reordering, PDF share and download, and back. Results are
 * read from the files themselves, by decoding a page's centre pixel or counting a PDF's pages, and
 * from static StoragePaths fields. Some tests overwrite Build.VERSION.SDK_INT to pick a code path,
 * so the real value is captured and put back after each test.
 */
package app.ui.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.os.Build;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.galvania.file.ui.picker.CameraPickerFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.image.StoragePaths;
import app.ui.dialogs.AddPicDialog;
import app.ui.dialogs.PicPreviewDialog;
import app.ui.dialogs.TipsDialog;

@RunWith(RobolectricTestRunner.class)
public class DocumentsFragmentTest {
    private final int sdk = Build.VERSION.SDK_INT;
    private MainActivity main;
    private DocumentsFragment pages;
    private File folder;

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** A saved document of plain pages, opened from the home list. */
    private void open(int... colors) throws Exception {
        folder = TestSupport.makeDocument(new File(StoragePaths.getCacheDirPath()), "Doc", colors);
        main = TestSupport.startMain();
        TestSupport.waitFor(() -> main.homeFragment.documents.size() == 1);
        TestSupport.holder(main.homeFragment.recyclerView, 0).itemView.performClick();
        TestSupport.idle();
        pages = (DocumentsFragment) main.navigationController.getTopFragment();
        TestSupport.waitFor(() -> pages.adapter.getItemCount() == colors.length + 1);
    }

    private RecyclerView.ViewHolder holder(int position) {
        return TestSupport.holder(pages.recyclerView, position);
    }

    private Object top() {
        return main.navigationController.getTopFragment();
    }

    /**
     * Any load failure, such as a half-written or non-PDF file, returns -1, so polling loops keep
     * waiting instead of throwing.
     */
    private static int pdfPages(File pdf) {
        try (PDDocument d = PDDocument.load(pdf)) {
            return d.getNumberOfPages();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Samples the centre pixel of the decoded page; each page is one flat colour, so one pixel
     * stands for the whole page.
     */
    private static int pixel(File page) {
        Bitmap b = BitmapFactory.decodeFile(page.getPath());
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void showsThePagesInPageOrderWithTheAddTileLast() throws Exception {
        int[] colors = new int[11];
        Arrays.fill(colors, Color.RED);
        // Only .jpg files are pages.
        File notes = new File(StoragePaths.getCacheDirPath(), "Doc/notes.png");
        // The folder is made first so the stray file sits inside the document that open then
        // fills.
        notes.getParentFile().mkdirs();
        notes.createNewFile();
        open(colors);
        // Pages come in numeric order: 10.jpg follows 9.jpg, whereas a plain string sort would put
        // it right after 1.jpg.
        for (int i = 0; i < 11; i++) assertEquals(i + ".jpg", pages.documents.get(i).title);
        // Index 11 is the add tile, not a page, and savedCount counts only the 11 pages.
        assertEquals("last", pages.documents.get(11).title);
        assertEquals(11, StoragePaths.savedCount);
        // Page numbers are shown one-based, so position 10 reads 11.
        assertEquals("11", ((DocumentsAdapter.ViewHolder) holder(10)).pageNumber.getText().toString());
        // View type 1 marks the add tile.
        assertEquals(1, holder(11).getItemViewType());
    }

    @Test
    public void tappingAPageOpensTheEditorAtIt() throws Exception {
        open(Color.RED, Color.GREEN, Color.BLUE);
        holder(1).itemView.performClick();
        TestSupport.idle();
        DocumentEditorFragment editor = (DocumentEditorFragment) top();
        // Opening a page records the document folder as savedPath and starts the editor at the
        // tapped index.
        assertEquals(folder.getPath(), StoragePaths.savedPath);
        assertEquals(1, editor.pageIndex);
        // The add tile is no page of the editor.
        TestSupport.waitFor(() -> editor.adapter != null && editor.adapter.getItemCount() == 3);
        assertEquals(3, editor.documents.size());
    }

    @Test
    public void addTileOffersCameraAndGalleryAndSavesNewPagesAfterTheOthers() throws Exception {
        open(Color.RED, Color.GREEN);
        // With two pages, the add tile is at position 2.
        holder(2).itemView.performClick();
        TestSupport.idle();
        AddPicDialog add = (AddPicDialog) pages.getChildFragmentManager().findFragmentByTag("AddPicDialog");
        add.cardAddCamera.performClick();
        TestSupport.idle();
        // The tips dialog lives in the parent fragment manager, while the add dialog lives in the
        // child one. Cancelling the tips moves on to the camera.
        TipsDialog tips = (TipsDialog) pages.getParentFragmentManager().findFragmentByTag("TipsDialog");
        tips.cancelView.performClick();
        TestSupport.idle();
        assertTrue(top() instanceof CameraPickerFragment);
        main.onBackPressed();
        TestSupport.idle();
        assertSame(pages, top());

        holder(2).itemView.performClick();
        TestSupport.idle();
        add = (AddPicDialog) pages.getChildFragmentManager().findFragmentByTag("AddPicDialog");
        add.cardAddPic.performClick();
        TestSupport.idle();
        // The gallery is started for a result; the reply below carries one picked picture, packed
        // as PictureSelector expects.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath(TestSupport.writeJpeg(TestSupport.drawDocument(600, 800, 100, 120, 500, 100, 520, 700, 80, 680),
                new File(main.getCacheDir(), "picked.jpg")).getPath());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Cropping comes before the editor, so the crop view must be showing before its action
        // button is pressed.
        TestSupport.waitFor(() -> pages.cropView != null && pages.cropView.isShowing());
        pages.cropView.mActionButton.performClick();
        TestSupport.idle();
        DocumentEditorFragment editor = (DocumentEditorFragment) top();
        TestSupport.waitFor(() -> editor.adapter != null && editor.adapter.getItemCount() == 1);
        // The top action saves the edited page into the document and returns. Four items means
        // three pages plus the add tile.
        editor.getView().findViewById(R.id.action_button_top).performClick();
        TestSupport.waitFor(() -> top() == pages && pages.documents.size() == 4);
        // Here assertEquals(double, double, double) compares packed colour ints as numbers within
        // 657930 (0x0A0A0A). A red drift of 10 alone is 655360, so it still passes and JPEG
        // rounding is tolerated. The old pages keep their colours and the new page is saved after
        // them as 2.jpg.
        assertEquals(Color.RED, pixel(new File(folder, "0.jpg")), 0x0A0A0A);
        assertEquals(Color.GREEN, pixel(new File(folder, "1.jpg")), 0x0A0A0A);
        assertTrue(Color.green(pixel(new File(folder, "2.jpg"))) > 200);
    }

    @Test
    public void previewShowsThePage() throws Exception {
        open(Color.RED, Color.GREEN);
        holder(1).itemView.findViewById(R.id.iv_preview).performClick();
        TestSupport.idle();
        // The preview dialog is registered under the tag AddPicDialog and keeps the page path in a
        // static field.
        PicPreviewDialog preview = (PicPreviewDialog) pages.getChildFragmentManager().findFragmentByTag("AddPicDialog");
        assertEquals(new File(folder, "1.jpg").getPath(), PicPreviewDialog.picPath);
        // The bitmap loads after the dialog opens, so this polls for it.
        TestSupport.waitFor(() -> preview.imageView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) preview.imageView.getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), 0x0A0A0A);
    }

    @Test
    public void droppingADraggedPageRenumbersTheFiles() throws Exception {
        open(Color.RED, Color.GREEN, Color.BLUE);
        RecyclerView.ViewHolder first = holder(0);
        // A long press starts the drag; the touch helper's private mSelected field then holds the
        // pressed holder.
        assertTrue(first.itemView.performLongClick());
        assertSame(first, ReflectionHelpers.getField(pages.itemTouchHelper, "mSelected"));
        ItemTouchCallback callback = (ItemTouchCallback) pages.adapter.callback;
        // The add tile neither moves nor takes a page's place.
        assertEquals(0, callback.getMovementFlags(pages.recyclerView, holder(3)));
        assertFalse(callback.onMove(pages.recyclerView, first, holder(3)));
        // Moving page 0 onto position 2 is accepted. The files are checked only after clearView,
        // which is the drop.
        assertTrue(callback.onMove(pages.recyclerView, first, holder(2)));
        callback.clearView(pages.recyclerView, first);
        TestSupport.idle();
        // Red moved from first to last: green and blue shift down to 0.jpg and 1.jpg, red becomes
        // 2.jpg, and no extra file is left in the folder.
        assertEquals(Color.GREEN, pixel(new File(folder, "0.jpg")), 0x0A0A0A);
        assertEquals(Color.BLUE, pixel(new File(folder, "1.jpg")), 0x0A0A0A);
        assertEquals(Color.RED, pixel(new File(folder, "2.jpg")), 0x0A0A0A);
        assertEquals(3, folder.list().length);
        assertEquals("last", pages.documents.get(3).title);
    }

    @Test
    public void belowApi30SharesThePdfAndAsksBeforeOverwritingIt() throws Exception {
        // SDK 29 selects the older path: the PDF is written as <storage>/Doc.pdf and shared by
        // starting ACTION_SEND for a result.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        open(Color.RED, Color.GREEN);
        File pdf = new File(StoragePaths.getStorageDirPath(), "Doc.pdf");
        pages.toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent sent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("application/pdf", sent.getType());
        assertEquals(2, pdfPages(pdf));

        // One byte makes the file exist but fail to parse, so pdfPages gives -1 until the download
        // overwrites it.
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write('x');
        }
        pages.toolbar.getMenu().performIdentifierAction(R.id.download, 0);
        TestSupport.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the overwrite question rewrites the PDF; the wait ends once the
        // file has two pages again.
        TestSupport.waitFor(() -> pdfPages(pdf) == 2);
        TestSupport.idle();
        // The share intent was already taken above, so null shows that the download started no
        // activity of its own.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void fromApi30DownloadReportsThePathAndShareSendsIt() throws Exception {
        // From SDK 30, download writes into the app's external Downloads folder and reports the
        // path in a toast.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        open(Color.RED, Color.GREEN, Color.BLUE);
        File pdf = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Doc.pdf");
        pages.toolbar.getMenu().performIdentifierAction(R.id.download, 0);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Saved to " + pdf.getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(3, pdfPages(pdf));

        pages.toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Sharing now starts a chooser. The ACTION_SEND sits in its EXTRA_INTENT, with a content
        // URI from the app's file provider authority.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galvania.file.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Doc.pdf"));
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        open(Color.RED);
        // The ad stand-in has no ad: the slot stays empty.
        assertEquals(0, pages.adContainer.getChildCount());
        // Back returns to the home fragment and clears savedPath to an empty string.
        pages.getView().findViewById(R.id.back_button).performClick();
        TestSupport.idle();
        assertSame(main.homeFragment, top());
        assertEquals("", StoragePaths.savedPath);
    }
}
