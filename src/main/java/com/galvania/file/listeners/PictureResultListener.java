/*
 * Receives the picture selector's result and only logs the first picked item's real path, path and
 * Android Q path; cancellation does nothing.
 */
package com.galvania.file.listeners;

import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.galvania.file.ui.NewMainActivity;

import java.util.List;

public class PictureResultListener implements OnResultCallbackListener<LocalMedia> {
    /**
     * Ignores the activity argument and keeps no reference to it.
     */
    public PictureResultListener(NewMainActivity activity) {

    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // get(0) expects at least one item; an empty list would throw IndexOutOfBoundsException.
        Log.e("MainActivity", " selected : " + result.get(0).getRealPath());
        Log.e("MainActivity", " selected : " + result.get(0).getPath());
        Log.e("MainActivity", " selected : " + result.get(0).getAndroidQToPath());
    }

    @Override
    public void onCancel() {
    }
}
