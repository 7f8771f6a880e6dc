/*
 * A five-star rating dialog. Tapping a star records the rating and redraws the stars along with a
 * verdict line. The rate button then opens the store listing for three stars or more, or a
 * feedback list for fewer. Both rate and cancel set "is_rating" in AppPreferences before closing.
 * Views are bound in onCreateDialog and released in onDestroyView through the stored Unbinder.
 */
package com.galvania.file.ui.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvania.file.R;

import app.image.AppPreferences;

import java.util.ArrayList;

public class RateDialog extends DialogFragment {
    @BindView(R.id.rate_star_1)
    public ImageButton mRateStar1;
    @BindView(R.id.rate_star_2)
    public ImageButton mRateStar2;
    @BindView(R.id.rate_star_3)
    public ImageButton mRateStar3;
    @BindView(R.id.rate_star_4)
    public ImageButton mRateStar4;
    @BindView(R.id.rate_star_5)
    public ImageButton mRateStar5;
    @BindView(R.id.rate_tip)
    public TextView mRateTip;
    @BindView(R.id.rate_result_tip)
    public TextView mRateResultTip;
    /**
     * Filled in by onCreateDialog and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Stays 0 until a star is tapped. Pressing rate with 0 takes the feedback branch, since 0 is
     * below 3.
     */
    public int rating = 0;
    
    @Override
    
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent because the AlertDialog supplies the container when setView is
        // called.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.rate_dialog, null);
        // Binding happens here rather than in onCreateView because the dialog's content is this
        // inflated view.
        unbinder = ButterKnife.bind(this, rootView);
        builder.setView(rootView);
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        return dialog;
    }
    
    /**
     * One handler covers all seven ids and branches on the id of the clicked view.
     */
    @OnClick({R.id.rate_star_1, R.id.rate_star_2, R.id.rate_star_3, R.id.rate_star_4, R.id.rate_star_5, R.id.btn_rate, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each star case stores the rating and then redraws, so a later tap replaces an
            // earlier one; for example, tapping 4 and then 2 leaves rating 2.
            case R.id.rate_star_1:
                rating = 1;
                updateStars(1);
                break;
            case R.id.rate_star_2:
                rating = 2;
                updateStars(2);
                break;
            case R.id.rate_star_3:
                rating = 3;
                updateStars(3);
                break;
            case R.id.rate_star_4:
                rating = 4;
                updateStars(4);
                break;
            case R.id.rate_star_5:
                rating = 5;
                updateStars(5);
                break;
            case R.id.btn_cancel: {
                AppPreferences preferences = AppPreferences.getInstance();
                // apply writes the flag in the background. Cancel records the same value as rate.
                preferences.preferences.edit().putBoolean("is_rating", true).apply();
                RateDialog.this.dismiss();
                break;
            }
            case R.id.btn_rate: {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.preferences.edit().putBoolean("is_rating", true).apply();
                RateDialog.this.dismiss();
                // The threshold includes 3, so 3, 4 and 5 go to the store and 0, 1 and 2 go to the
                // feedback list.
                if (rating >= 3) {
                    
                    Context context = getContext();
                    // getContext returns null once the fragment is detached, and in that case the
                    // store branch does nothing.
                    if (context == null) {
                        return;
                    }
                    final String appPackageName = context.getPackageName();
                    try {
                        // getLaunchIntentForPackage returns null when the store app is not
                        // installed. setComponent then throws, and the catch switches to the web
                        // listing. A failing startActivity is caught the same way.
                        Intent intent = context.getPackageManager()
                                .getLaunchIntentForPackage("com.android.vending");
                        intent.setComponent(
                                new ComponentName("com.android.vending",
                                        "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
                        intent.setData(Uri.parse("market://details?id=" + appPackageName));
                        context.startActivity(intent);
                    } catch (Exception anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        
                    }
                    
                } else {
                    // Five feedback choices in a fixed order. The selection callback's which
                    // argument is their index, from 0 to 4.
                    ArrayList<CharSequence> items = new ArrayList<>();
                    
                    items.add(getString(R.string.lib_new_five_stars_choose_1));
                    items.add(getString(R.string.lib_new_five_stars_choose_2));
                    items.add(getString(R.string.lib_new_five_stars_choose_3));
                    items.add(getString(R.string.lib_new_five_stars_choose_4));
                    items.add(getString(R.string.lib_new_five_stars_choose_5));
                    
                    
                    Context context = getContext();
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                            .title(R.string.lib_new_five_stars_choose)
                            .items(items);
                    
                    MaterialDialog.ListCallback listener = new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        }
                    };
                    
                    builder.itemsCallback(listener);
                    
                    
                    builder.alwaysCallSingleChoiceCallback();
                    
                    builder.positiveText(R.string.lib_five_stars_submit);
                    builder.negativeText(R.string.cancel);
                    // The negative button explicitly closes the feedback list.
                    builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    });
                    builder.build().show();
                }
                break;
            }
        }
    }
    
    /**
     * Level n shows stars 1 to n lit and the rest unlit, hides the general tip, and shows a
     * verdict. Levels 1 and 2 use lt_orange, and 3 to 5 use lib_btn_color. A level outside 1 to 5
     * matches no case and changes nothing.
     */
    public final void updateStars(int level) {
        switch (level) {
            case 1: {
                mRateStar1.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar2.setImageResource(R.drawable.lib_rate_star);
                mRateStar3.setImageResource(R.drawable.lib_rate_star);
                mRateStar4.setImageResource(R.drawable.lib_rate_star);
                mRateStar5.setImageResource(R.drawable.lib_rate_star);
                mRateTip.setVisibility(View.GONE);
                mRateResultTip.setVisibility(View.VISIBLE);
                mRateResultTip.setText(R.string.lib_rate_hate_it);
                // getContext is read while the dialog is showing, so the colour lookup has a
                // context.
                mRateResultTip.setTextColor(ContextCompat.getColor(getContext(), R.color.lt_orange));
                break;
            }
            case 2: {
                mRateStar1.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar2.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar3.setImageResource(R.drawable.lib_rate_star);
                mRateStar4.setImageResource(R.drawable.lib_rate_star);
                mRateStar5.setImageResource(R.drawable.lib_rate_star);
                mRateTip.setVisibility(View.GONE);
                mRateResultTip.setVisibility(View.VISIBLE);
                mRateResultTip.setText(R.string.lib_rate_dislike);
                mRateResultTip.setTextColor(ContextCompat.getColor(getContext(), R.color.lt_orange));
                break;
            }
            case 3: {
                mRateStar1.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar2.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar3.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar4.setImageResource(R.drawable.lib_rate_star);
                mRateStar5.setImageResource(R.drawable.lib_rate_star);
                mRateTip.setVisibility(View.GONE);
                mRateResultTip.setVisibility(View.VISIBLE);
                mRateResultTip.setText(R.string.lib_rate_it_is_ok);
                mRateResultTip.setTextColor(ContextCompat.getColor(getContext(), R.color.lib_btn_color));
                break;
            }
            case 4: {
                mRateStar1.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar2.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar3.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar4.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar5.setImageResource(R.drawable.lib_rate_star);
                // This colour is replaced four lines below, so a four-star verdict ends up in
                // lib_btn_color, like three and five stars.
                mRateResultTip.setTextColor(ContextCompat.getColor(getContext(), R.color.lt_orange));
                mRateTip.setVisibility(View.GONE);
                mRateResultTip.setVisibility(View.VISIBLE);
                mRateResultTip.setText(R.string.lib_rate_like_it);
                mRateResultTip.setTextColor(ContextCompat.getColor(getContext(), R.color.lib_btn_color));
                break;
            }
            case 5: {
                mRateStar1.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar2.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar3.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar4.setImageResource(R.drawable.lib_rate_star_on);
                mRateStar5.setImageResource(R.drawable.lib_rate_star_on);
                mRateTip.setVisibility(View.GONE);
                mRateResultTip.setVisibility(View.VISIBLE);
                mRateResultTip.setText(R.string.lib_rate_love_it);
                mRateResultTip.setTextColor(ContextCompat.getColor(getContext(), R.color.lib_btn_color));
                break;
            }
            
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so they no longer point at views of the closed dialog.
        unbinder.unbind();
    }
}
