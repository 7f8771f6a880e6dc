/*
 * Binds the splash screen's views into a SplashActivity and makes a tap on the enter layout call
 * navigateToMain, through a debounced listener. unbind later clears those fields and detaches that
 * listener. The constructor has to run against the inflated layout before the activity reads its
 * view fields. unbind may be called only once, because a second call throws.
 */
package com.galvania.file.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvania.file.R;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  public SplashActivity target;

  /**
   * Kept only so that unbind can remove the click listener. The activity itself is given no field
   * for this view.
   */
  public View enterLayoutView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, if the id is missing from the layout, and
    // castView checks that the view has the expected class.
    target.mAppBackground = Utils.castView(Utils.findRequiredView(source, R.id.app_background, "field 'mAppBackground'"), R.id.app_background, "field 'mAppBackground'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.enter_layout, "field 'mEnterLayout' and method 'onViewClicked'");
    // The result is discarded, so this call only checks that the enter layout really is a
    // LinearLayout.
    Utils.castView(view, R.id.enter_layout, "field 'mEnterLayout'", LinearLayout.class);
    enterLayoutView = view;
    // The debouncing listener ignores a tap that follows another one too closely, so a quick
    // double tap calls navigateToMain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToMain();
      }
    });
    target.mTopLayout = Utils.castView(Utils.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'"), R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mAdContainer = Utils.castView(Utils.findRequiredView(source, R.id.ad_container, "field 'mAdContainer'"), R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
    target.mTvTimeCount = Utils.castView(Utils.findRequiredView(source, R.id.tv_time_count, "field 'mTvTimeCount'"), R.id.tv_time_count, "field 'mTvTimeCount'", TextView.class);
    target.mArrow = Utils.castView(Utils.findRequiredView(source, R.id.arrow, "field 'mArrow'"), R.id.arrow, "field 'mArrow'", ImageView.class);
    target.tv_policy = Utils.castView(Utils.findRequiredView(source, R.id.des3, "field 'tv_policy'"), R.id.des3, "field 'tv_policy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind gets here with a null target and fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBackground = null;
    target.mTopLayout = null;
    target.mAdContainer = null;
    target.mTvTimeCount = null;
    target.mArrow = null;
    target.tv_policy = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    enterLayoutView.setOnClickListener(null);
    enterLayoutView = null;
  }
}
