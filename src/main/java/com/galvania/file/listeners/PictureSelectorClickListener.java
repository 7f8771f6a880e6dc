/*
 * Opens the image gallery on click, styled from the current theme. The theme's skin_startColor
 * becomes the color of all four bars, and white is used for selected text. Thumbnails load through
 * the shared GlideImageEngine, and picked items are handed to a new PictureResultListener.
 */
package com.galvania.file.listeners;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.galvania.file.R;
import com.galvania.file.imageengine.GlideImageEngine;
import com.galvania.file.ui.NewMainActivity;

public final class PictureSelectorClickListener implements View.OnClickListener {

    public final NewMainActivity activity;

    public PictureSelectorClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TypedValue typedValue = new TypedValue();

        // The true argument resolves references, so an attribute pointing at a color resource
        // still ends with the final value in typedValue.data.
        activity.getTheme().resolveAttribute(R.attr.skin_startColor, typedValue, true);
        PictureSelectorUIStyle selectorUIStyle = PictureSelectorUIStyle.ofSelectNumberStyle();

        // Reads data as a color int, which holds only when the attribute resolves to a color
        // value.
        int primaryColor = typedValue.data;


        // Uses the same theme color for the bottom, status, title and navigation bars, so the
        // picker matches the app skin.
        selectorUIStyle.picture_bottom_barBackgroundColor = primaryColor;
        selectorUIStyle.picture_statusBarBackgroundColor = primaryColor;
        selectorUIStyle.picture_top_titleBarBackgroundColor = primaryColor;
        selectorUIStyle.picture_navBarColor = primaryColor;

        int textColorWhite = activity.getResources().getColor(R.color.white);
        selectorUIStyle.picture_bottom_selectedTextColor = textColorWhite;
        selectorUIStyle.picture_bottom_completeRedDotBackground = R.drawable.picture_num_oval_orange;
        selectorUIStyle.picture_check_style = R.drawable.picture_orange_checkbox_num_selector;
        selectorUIStyle.picture_bottom_completeTextColor = new int[]{Color.parseColor("#ffffff"), Color.parseColor("#FA632D")};
        selectorUIStyle.picture_bottom_previewTextColor = new int[]{Color.parseColor("#ffffff"), Color.parseColor("#FA632D")};


        // Shows images only, with no camera tile and three columns per row. forResult delivers the
        // selection asynchronously to PictureResultListener.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .imageSpanCount(3)
                .setPictureUIStyle(selectorUIStyle)
                .loadImageEngine(GlideImageEngine.getInstance())
                .forResult(new PictureResultListener(activity));

    }
}
