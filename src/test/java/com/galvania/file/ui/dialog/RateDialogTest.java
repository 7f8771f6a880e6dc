/*
 * Opens the rate dialog from the home screen and checks its stars, its result text and where each
 * button leads. Every path stores the "is_rating" preference, which openHome removes before each
 * test. assertStars compares one pixel of each star's drawable with the lit star's drawable, so
 * lit and unlit images must differ at (10, 10).
 */
package com.galvania.file.ui.dialog;

import static com.galvania.file.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvania.file.R;
import com.galvania.file.TestSupport;
import com.galvania.file.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.image.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    /**
     * Star ids in order, so the index plus one is the star's rating.
     */
    private static final int[] STARS = {R.id.rate_star_1, R.id.rate_star_2, R.id.rate_star_3,
            R.id.rate_star_4, R.id.rate_star_5};
    private MainActivity main;

    @Before
    public void openHome() {
        main = TestSupport.startMain();
        // Removed so that rated() reflects only what this test's dialog stores.
        AppPreferences.getInstance().preferences.edit().remove("is_rating").commit();
    }

    /** Opens the rate dialog from the home drawer. */
    private RateDialog open() {
        main.homeFragment.getView().findViewById(R.id.tv_rate).performClick();
        idle();
        // Found by its "RateDialog" tag in the home fragment's child manager; null if the tap did
        // not show it.
        return (RateDialog) main.homeFragment.getChildFragmentManager().findFragmentByTag("RateDialog");
    }

    private static void tap(RateDialog dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        idle();
    }

    private void assertStars(RateDialog dialog, int lit, int label) {
        int on = pixel(main.getDrawable(R.drawable.lib_rate_star_on));
        for (int i = 0; i < 5; i++) {
            ImageButton star = dialog.getDialog().findViewById(STARS[i]);
            // Stars below the lit count must match the lit image and the rest must not: with lit =
            // 2, stars 1 and 2 are on and 3 to 5 off.
            assertEquals(i < lit, pixel(star.getDrawable()) == on);
        }
        assertEquals(main.getString(label),
                ((TextView) dialog.getDialog().findViewById(R.id.rate_result_tip)).getText().toString());
    }

    private static int pixel(Drawable drawable) {
        // Reads pixel (10, 10), so the drawable has to be a BitmapDrawable at least 11 pixels each
        // way.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(10, 10);
    }

    private boolean rated() {
        return AppPreferences.getInstance().preferences.getBoolean("is_rating", false);
    }

    @Test
    public void starsLightUpToTheTappedOneAndALowRatingAsksForFeedback() {
        RateDialog dialog = open();
        tap(dialog, R.id.rate_star_4);
        assertStars(dialog, 4, R.string.lib_rate_like_it);
        // A second tap replaces the first rating; it does not add to it.
        tap(dialog, R.id.rate_star_2);
        assertStars(dialog, 2, R.string.lib_rate_dislike);
        tap(dialog, R.id.btn_rate);
        assertTrue(rated());
        // A low rating opens a list dialog of five feedback choices instead of a store page.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(main.getString(R.string.lib_new_five_stars_choose_1), list.getAdapter().getItem(0).toString());
    }

    @Test
    public void aHighRatingOpensTheStorePageOrTheWebPageWithoutAStore() {
        RateDialog dialog = open();
        // Three stars already count as high: the rate button goes to the store rather than to
        // feedback.
        tap(dialog, R.id.rate_star_3);
        tap(dialog, R.id.btn_rate);
        assertTrue(rated());
        // No store app resolves, so the web page is opened with ACTION_VIEW.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.galvania.file", web.getDataString());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        // Registering a launcher activity for the store package makes it resolvable, so the next
        // high rating targets it with a market: link.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.android.vending"), store);
        dialog = open();
        tap(dialog, R.id.rate_star_5);
        tap(dialog, R.id.btn_rate);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.vending", market.getComponent().getPackageName());
        assertEquals("market://details?id=com.galvania.file", market.getDataString());
    }

    @Test
    public void cancelStoresTheAnswerAndCloses() {
        RateDialog dialog = open();
        tap(dialog, R.id.btn_cancel);
        assertTrue(rated());
        assertFalse(dialog.isAdded());
        // Cancel starts no activity, only stores the answer.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
