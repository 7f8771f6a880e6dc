/*
 * Drives SplashActivity from splash ad events. When an ad loads, it cancels the handler's pending
 * work, swaps the background for the animated ad container and starts a countdown. When the ad is
 * dismissed or fails, it moves on to the main screen. Each load also records the current time
 * under splash_show_time in AppPreferences.
 */
package com.galvania.file.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;

import ads.admob.AdListener;
import app.image.AppPreferences;
import com.galvania.file.ui.SplashActivity;

import java.util.Random;

public class SplashAdListener implements AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Skips every view change once the activity is finishing.
        if (!activity.isFinishing()) {
            // A null token removes every pending callback and message, so nothing posted earlier
            // runs while the ad shows.
            activity.handler.removeCallbacksAndMessages(null);

            activity.mAppBackground.setVisibility(View.GONE);
            activity.mTopLayout.setVisibility(View.VISIBLE);

            activity.mArrow.setVisibility(View.VISIBLE);
            activity.mTvTimeCount.setVisibility(View.GONE);


            activity.mAdContainer.setVisibility(View.VISIBLE);

            // apply animation on ads
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(activity.mAdContainer, "alpha", 0f, 1f).setDuration(1000);
            // Starts the container 1000 px below its place and slides it up over one second while
            // it fades in.
            ObjectAnimator slideUp = ObjectAnimator.ofFloat(activity.mAdContainer, "translationY", 1000f, 0f).setDuration(1000);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(fadeIn, slideUp);
            animatorSet.start();

            // show the countdown instead of the arrow
            activity.mArrow.setVisibility(View.GONE);
            activity.mTvTimeCount.setVisibility(View.VISIBLE);

            // Counts 4500 ms in 1000 ms steps. Integer division shows 4500 ms remaining as 4, then
            // 3, 2 and 1.
            activity.countDownTimer = new CountDownTimer(4500, 1000) {
                public void onTick(long millisUntilFinished) {
                    if (!activity.isFinishing()) {
                        activity.mTvTimeCount.setText("" + millisUntilFinished / 1000);
                        // 50% chance
                        boolean isProbabilityMet = new Random().nextInt(100) + 1 > 50 ? false : true;
                        // nextInt(100)+1 yields 1 to 100, and 1 through 50 pass the check. Each
                        // tick draws again on its own.
                        if (isProbabilityMet) {
                            activity.navigateToMain();
                        }
                    }
                }

                // Puts the arrow back in place of the count when the countdown ends.
                public void onFinish() {
                    if (!activity.isFinishing()) {
                        activity.mArrow.setVisibility(View.VISIBLE);
                        activity.mTvTimeCount.setVisibility(View.GONE);
                    }
                }
            }.start();
        }
        // save splash show time
        AppPreferences pref = AppPreferences.getInstance();
        // Runs outside the isFinishing guard, so the epoch-millisecond timestamp is saved even
        // when the activity is finishing.
        pref.preferences.edit().putLong("splash_show_time", System.currentTimeMillis()).apply();
    }

    @Override
    public void onAdDismissed() {
        // Navigates with no isFinishing check, unlike the load and failure paths.
        activity.navigateToMain();
    }

    @Override
    public void onAdFailed() {
        if (!activity.isFinishing()) {
            // Clears pending handler work first, then leaves for the main screen at once.
            activity.handler.removeCallbacksAndMessages(null);
            activity.navigateToMain();
        }
    }

    @Override
    public void onAdClicked() {

    }
}
