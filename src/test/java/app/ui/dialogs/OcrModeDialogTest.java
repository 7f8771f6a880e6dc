/*
 * Runs OCR end to end from the editor. A page with known printed text is saved as a document, the
 * OCR menu entry opens OcrModeDialog, and a card picks local or cloud recognition. The resulting
 * AlertDialog's message is checked for the text, and its positive button must copy that exact
 * message to the clipboard. A blank page must give the not-found message.
 */
package app.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.galvania.file.TestSupport;
import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.galvania.file.ui.editor.DocumentEditorFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import app.image.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class OcrModeDialogTest {

    /** The editor's OCR menu item, then the dialog's card; returns the text the result dialog shows. */
    static AlertDialog recognise(String text, int card) throws Exception {
        MainActivity main = TestSupport.startMain();
        // A 900×300 white page with bold 90 px text, with its baseline at y 190, keeps the glyphs
        // large and fully inside the page.
        Bitmap page = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(90);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        new Canvas(page).drawText(text, 40, 190, paint);
        // The page is saved as 0.jpg in a cache folder named Text, so openSaved can open it as a
        // saved document at page 0.
        File folder = new File(StoragePaths.getCacheDirPath(), "Text");
        TestSupport.writeJpeg(page, new File(folder, "0.jpg"));
        DocumentEditorFragment editor = DocumentEditorFragmentTest.openSaved(main, folder, 0);

        // Menu position 3 is the OCR entry. The dialog is then looked up under the tag SortDialog,
        // the tag the code registers it with.
        TestSupport.holder(editor.mMenuRecyclerView, 3).itemView.performClick();
        TestSupport.idle();
        OcrModeDialog dialog = (OcrModeDialog) editor.getChildFragmentManager().findFragmentByTag("SortDialog");
        dialog.getView().findViewById(card).performClick();
        // Recognition finishes later, so this polls until any alert dialog exists. It returns the
        // dialog itself, not its text.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void assertReadsAndCopies(AlertDialog shown) {
        String text = shadowOf(shown).getMessage().toString();
        // Upper-casing makes the check ignore case, so Cloud Scanner passes as well as HELLO
        // SCANNER. The whole message becomes the failure text.
        assertTrue(text, text.toUpperCase().contains("SCANNER"));
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        ClipboardManager clipboard = (ClipboardManager) shown.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the message shown, character for character.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void localModeReadsThePrintedText() throws Exception {
        assertReadsAndCopies(recognise("HELLO SCANNER", com.galvania.file.R.id.cd_local_ocr));
    }

    @Test
    public void cloudModeReadsThePrintedText() throws Exception {
        assertReadsAndCopies(recognise("Cloud Scanner", com.galvania.file.R.id.cd_cloud_ocr));
    }

    @Test
    public void aPageWithoutTextSaysNoneWasFound() throws Exception {
        // An empty string draws nothing, so the page stays plain white.
        AlertDialog shown = recognise("", com.galvania.file.R.id.cd_local_ocr);
        assertEquals("No text found", shadowOf(shown).getMessage().toString());
    }
}
