/*
 * Wires the rating dialog's layout to a RateDialog. The constructor looks up each required view by
 * ID and checks its type. It stores the five star buttons and the two tip texts on the target.
 * Clicks on the stars and on both buttons all go to the target's single onViewClicked handler. It
 * keeps its own reference to every view it gave a listener, so unbind can detach them later. The
 * constructor must have run before unbind, and unbind may run only once.
 */
package com.galvania.file.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvania.file.R;

/**
 * Holds the target and every view that got a listener; these fields are the state that unbind
 * clears.
 */
public class RateDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  public RateDialog target;

  /**
   * Kept only so unbind can remove the listener set on it; the matching star field on the target
   * is cleared separately.
   */
  public View rateStar1View;

  public View rateStar2View;

  public View rateStar3View;

  public View rateStar4View;

  public View rateStar5View;

  public View btnCancelView;

  public View btnRateView;

  public RateDialog_ViewBinding(RateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails binding when the layout lacks the ID, and castView fails when the
    // view is not an ImageButton; the description string names the field and method in those
    // failures.
    view = Utils.findRequiredView(source, R.id.rate_star_1, "field 'mRateStar1' and method 'onViewClicked'");
    target.mRateStar1 = Utils.castView(view, R.id.rate_star_1, "field 'mRateStar1'", ImageButton.class);
    rateStar1View = view;
    // DebouncingOnClickListener collapses fast repeated taps into one call, and onViewClicked
    // tells the views apart only by the View passed in as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_star_2, "field 'mRateStar2' and method 'onViewClicked'");
    target.mRateStar2 = Utils.castView(view, R.id.rate_star_2, "field 'mRateStar2'", ImageButton.class);
    rateStar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_star_3, "field 'mRateStar3' and method 'onViewClicked'");
    target.mRateStar3 = Utils.castView(view, R.id.rate_star_3, "field 'mRateStar3'", ImageButton.class);
    rateStar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_star_4, "field 'mRateStar4' and method 'onViewClicked'");
    target.mRateStar4 = Utils.castView(view, R.id.rate_star_4, "field 'mRateStar4'", ImageButton.class);
    rateStar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_star_5, "field 'mRateStar5' and method 'onViewClicked'");
    target.mRateStar5 = Utils.castView(view, R.id.rate_star_5, "field 'mRateStar5'", ImageButton.class);
    rateStar5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same lookup and listener as the stars, so onViewClicked receives the cancel button as v.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    Button btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate, "field 'mBtnRate' and method 'onViewClicked'");
    Button btnRate = Utils.castView(view, R.id.btn_rate, "field 'mBtnRate'", Button.class);
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two tip texts get no listener, so unbind only nulls them and has no view reference to
    // clear for them.
    target.mRateTip = Utils.castView(Utils.findRequiredView(source, R.id.rate_tip, "field 'mRateTip'"), R.id.rate_tip, "field 'mRateTip'", TextView.class);
    target.mRateResultTip = Utils.castView(Utils.findRequiredView(source, R.id.rate_result_tip, "field 'mRateResultTip'"), R.id.rate_result_tip, "field 'mRateResultTip'", TextView.class);
    LinearLayout starLayout = Utils.castView(Utils.findRequiredView(source, R.id.star_layout, "field 'mStarLayout'"), R.id.star_layout, "field 'mStarLayout'", LinearLayout.class);
    ImageView rateHand = Utils.castView(Utils.findRequiredView(source, R.id.rate_hand, "field 'mRateHand'"), R.id.rate_hand, "field 'mRateHand'", ImageView.class);
    LinearLayout rateHandLayout = Utils.castView(Utils.findRequiredView(source, R.id.rate_hand_layout, "field 'mRateHandLayout'"), R.id.rate_hand_layout, "field 'mRateHandLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of unbind null the
    // target's views, while a second call finds null and throws.
    RateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRateStar1 = null;
    target.mRateStar2 = null;
    target.mRateStar3 = null;
    target.mRateStar4 = null;
    target.mRateStar5 = null;
    target.mRateTip = null;
    target.mRateResultTip = null;

    // Removing each listener drops that listener's hold on the target, and nulling the view field
    // drops this object's hold on the view.
    rateStar1View.setOnClickListener(null);
    rateStar1View = null;
    rateStar2View.setOnClickListener(null);
    rateStar2View = null;
    rateStar3View.setOnClickListener(null);
    rateStar3View = null;
    rateStar4View.setOnClickListener(null);
    rateStar4View = null;
    rateStar5View.setOnClickListener(null);
    rateStar5View = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnRateView.setOnClickListener(null);
    btnRateView = null;
  }
}
