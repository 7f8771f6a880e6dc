/*
 * Extends Android's SeekBar, while the library's IndicatorSeekBar extends View; this stub has no
 * indicator, ticks or the library's attributes.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import g.r.a.f_2;

/**
 * Stand-in for IndicatorSeekBar (com.warkiz.widget.IndicatorSeekBar): a plain SeekBar (min, max,
 * progress) whose changes and touches go to the listener (g.r.a.f_2) set with
 * setOnSeekChangeListener.
 */
public class IndicatorSeekBar extends SeekBar {
    public f_2 listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) listener.onSeeking(IndicatorSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(f_2 listener) {
        this.listener = listener;
    }
}
