package com.galvania.file.ui;

import static com.galvania.file.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.galvania.file.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad stand-in's failure going on to MainActivity is AppStartTest's case. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void tapOnPrivacyTextOpensPrivacyActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        shadowOf(splash).clearNextStartedActivities();
        TextView policy = splash.findViewById(R.id.des3);
        float x = policy.getWidth() / 2f, y = policy.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        policy.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        policy.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnEnterLayoutGoesOnToMainActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.enter_layout).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
