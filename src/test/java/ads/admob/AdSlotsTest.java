/*
 * Drives screens that have ad slots in a run where no ad fills. The pdf list and the editor's
 * pages must still open with empty ad containers. Loads are traced through the AdmobLoad log tag,
 * and the interstitial must report failure instead of showing.
 */
package ads.admob;

import static com.galvania.file.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.editor.DocumentEditorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.graphics.Color;

import app.ui.document.PdfListFragment;

/** The splash's slot is AppStartTest's case; the other screens load through NativeAdController. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {

    @Test
    public void slotsReportNoFillAndScreensGoOnWithoutAnAd() {
        MainActivity main = TestSupport.startMain();
        // Startup has already written logs; clearing them makes the list screen's load the first
        // AdmobLoad entry.
        ShadowLog.clear();
        main.homeFragment.getView().findViewById(R.id.tv_pdf_list).performClick();
        idle();
        PdfListFragment list = (PdfListFragment) main.navigationController.getTopFragment();
        assertTrue(list.isVisible());
        // The screen is visible, yet the ad container has no child view, so no ad was placed.
        assertEquals(0, list.adContainer.getChildCount());
        assertTrue(ShadowLog.getLogsForTag("AdmobLoad").get(0).msg.contains("3"));

        // The interstitial is never ready: its callers go on at once, and the listener hears why.
        int[] failed = {0};
        // listener is a static field, so it is reset in finally; otherwise later tests would keep
        // counting through it.
        InterstitialAdManager.listener = new AdListener() {
            public void onAdLoaded() { }
            public void onAdFailed() { failed[0]++; }
            public void onAdDismissed() { }
            public void onAdClicked() { }
        };
        try {
            assertFalse(InterstitialAdManager.getInstance(main).showIfReady());
            idle();
            // The count is checked only after idle, so the failure may arrive through the main
            // looper after showIfReady has returned.
            assertEquals(1, failed[0]);
        } finally {
            InterstitialAdManager.listener = null;
        }
    }

    @Test
    public void pagesScreenAndEditorSlotsLoadAndGoOnWithoutAnAd() throws Exception {
        DocumentEditorFragment editor = TestSupport.openEditor(Color.RED);
        // Opening the editor passes through the pages screen, and the two slots each log one load
        // on the way in.
        assertEquals(2, ShadowLog.getLogsForTag("AdmobLoad").size());
        assertEquals(0, editor.ad_container.getChildCount());
    }
}
