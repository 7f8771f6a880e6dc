/*
 * Opens a single-image gallery picker styled to match the app's theme. The theme's skin color is
 * read first and copied into the bars of a number-style selector UI, with a white content
 * background and the app's own checkbox and badge drawables. The picker is then launched for a
 * result on the held activity.
 */
package app.capture.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.galvania.file.R;
import com.galvania.file.ui.widget.CodeActivity;

import java.util.Objects;

import com.galvania.file.imageengine.GlideImageEngine;

public final class GalleryPickClickListener implements View.OnClickListener {
    public final CodeActivity activity;

    public GalleryPickClickListener(CodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a reference to a color resource is followed, so typedValue.data
        // ends up holding the color value itself.
        activity.getTheme().resolveAttribute(R.attr.skin_startColor, typedValue, true);
        PictureSelectorUIStyle selectorUIStyle = PictureSelectorUIStyle.ofSelectNumberStyle();
        selectorUIStyle.picture_container_backgroundColor = Color.WHITE;
        int skinColor = typedValue.data;
        selectorUIStyle.picture_bottom_barBackgroundColor = skinColor;
        selectorUIStyle.picture_statusBarBackgroundColor = skinColor;
        selectorUIStyle.picture_top_titleBarBackgroundColor = skinColor;
        selectorUIStyle.picture_navBarColor = skinColor;
        // These fields take resource ids, not color values as the fields above do.
        selectorUIStyle.picture_bottom_selectedTextColor = R.color.white;
        selectorUIStyle.picture_bottom_completeRedDotBackground = R.drawable.picture_num_oval_orange;
        selectorUIStyle.picture_check_style = R.drawable.picture_orange_checkbox_num_selector;
        // Each text color is given as a pair of colors, the first white.
        selectorUIStyle.picture_bottom_completeTextColor = new int[]{Color.parseColor("#ffffff"), Color.parseColor("#FA632D")};
        selectorUIStyle.picture_bottom_previewTextColor = new int[]{Color.parseColor("#ffffff"), Color.parseColor("#FA632D")};

        // Images only, no camera tile, at most one selection, three columns, thumbnails loaded by
        // Glide; the result comes back to the activity tagged with PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).isCamera(false).setPictureUIStyle(selectorUIStyle).maxSelectNum(1).imageSpanCount(3).loadImageEngine(GlideImageEngine.getInstance()).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
