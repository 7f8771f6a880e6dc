package com.galvania.file.ui;

import android.os.Bundle;

import com.galvania.file.listeners.base.BaseActivity;

import app.ui.document.PrivacyFragment;

/**
 * Shows the privacy policy: PrivacyFragment at the root of a navigation stack.
 */
public class PrivacyActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigation(android.R.id.content, new PrivacyFragment());
    }
}
