package g.r.a;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Stand-in for IndicatorSeekBar's listener (com.warkiz.widget.OnSeekChangeListener), under the
 * shrunk name the app's code uses. Every callback does nothing unless overridden.
 */
public interface f_2 {
    default void onSeeking(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
    }

    default void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    default void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
