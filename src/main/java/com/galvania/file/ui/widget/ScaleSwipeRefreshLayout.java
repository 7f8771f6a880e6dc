package com.galvania.file.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvania.file.R;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ScaleSwipeRefreshLayout extends SwipeRefreshLayout {

    public ScaleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setColorSchemeResources(R.color.flatOrange);

        // The start and end offsets are read from the superclass after its constructor runs and
        // are passed back unchanged, with scaling turned on.
        setProgressViewOffset(true, getProgressViewStartOffset(), getProgressViewEndOffset());

    }
}
