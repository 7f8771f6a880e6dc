/*
 * Makes a clickable text span for the splash screen that starts PrivacyActivity when tapped and
 * tints the linked text with terms_policy_color.
 */
package com.galvania.file.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galvania.file.R;
import com.galvania.file.ui.PrivacyActivity;
import com.galvania.file.ui.SplashActivity;

public class PrivacyPolicySpan extends ClickableSpan {
    public final SplashActivity activity;

    public PrivacyPolicySpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // super runs first so the default link styling, such as the underline, is kept and only
        // the color is replaced.
        ds.setColor(activity.getResources().getColor(R.color.terms_policy_color)); // Change color here
    }
}
