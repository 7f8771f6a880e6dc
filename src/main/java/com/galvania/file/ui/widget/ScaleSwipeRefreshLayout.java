package com.galvania.file.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvania.file.R;

import e.z.a.e_2;

public class ScaleSwipeRefreshLayout extends e_2 {

    public ScaleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setColorSchemeResources(R.color.flatOrange);

        // The start and end offsets are read from the superclass after its constructor runs and
        // are written back unchanged into B and C.
        final int cancelStartOffset = getProgressViewStartOffset();
        final int cancelEndOffset = getProgressViewEndOffset();
        v = true;
        B = cancelStartOffset;
        C = cancelEndOffset;
        M = true;
        h();
        c = false;

    }
}
