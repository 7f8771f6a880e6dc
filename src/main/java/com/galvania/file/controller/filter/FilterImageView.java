package com.galvania.file.controller.filter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the picture under the crop marker.
 */
public class FilterImageView extends AppCompatImageView {
    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
