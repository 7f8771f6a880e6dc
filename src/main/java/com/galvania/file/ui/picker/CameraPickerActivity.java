package com.galvania.file.ui.picker;

import android.os.Bundle;

import com.galvania.file.listeners.base.BaseActivity;

/**
 * Hosts the camera picker at the root of a navigation stack; what it presents (the editor) goes
 * on top.
 */
public class CameraPickerActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigation(android.R.id.content, new CameraPickerFragment());
    }
}
