/*
 * Layout listener built with a PaintFragment and the paint view's LayoutParams. The fragment's
 * sizePending flag gates the sizing, and the sizes come from pvContainer's measured width and
 * height at that layout pass.
 */
package app.ui.document;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.galvania.file.ui.fragments.PaintFragment;

public class PaintLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PaintFragment fragment;
    public final ViewGroup.LayoutParams layoutParams;

    public PaintLayoutListener(PaintFragment fragment, ViewGroup.LayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    // Sizes the paint view to the bitmap's aspect ratio inside its container, once.
    @Override
    public void onGlobalLayout() {
        if (fragment.sizePending) {
            // Clearing the flag first means the layout pass that setLayoutParams requests below
            // does not resize again.
            fragment.sizePending = false;
            int w = fragment.pvContainer.getWidth();
            int h = fragment.pvContainer.getHeight();
            // A wider bitmap keeps the container width and scales the height: a 2000x1000 bitmap
            // in a 1080-wide container gives h = 0.5 * 1080 = 540. Square or taller bitmaps keep
            // the height and scale the width.
            if (fragment.bitmap.getWidth() > fragment.bitmap.getHeight()) {
                h = (int) (fragment.bitmap.getHeight() * 1f / fragment.bitmap
                        .getWidth() * w);
            } else {
                w = (int) (fragment.bitmap.getWidth() * 1f / fragment.bitmap.getHeight() *
                        h);
            }
            ViewGroup.LayoutParams params = layoutParams;
            params.height = h;
            params.width = w;
            fragment.paintView.setLayoutParams(params);
        }
    }
}
