package app.ui.dialogs;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galvania.file.R;

import java.util.ArrayList;

/**
 * Runs on every layout pass of the sheet's view. Each pass re-applies the sheet state, the offset
 * and the single dismiss callback.
 */
public final class BottomSheetLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{
   public final OptionBottomSheet dialog;

   @Override
   public final void onGlobalLayout()
   {
      // Nothing is done while there is no dialog, or no bottom sheet frame inside it.
      e.b.c.q d = (g.g.b.g.g.d_2) dialog.getDialog();
      if (d != null)
      {
         FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
         if (bottomSheet != null)
         {
            BottomSheetBehavior bs = BottomSheetBehavior.from(bottomSheet);
            bs.L(3);
            Activity act = dialog.requireActivity();
            int navigationBarHeight = 0;
            // An id of 0 means the platform has no such dimension, so the offset stays 0.
            int id = act.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0)
            {
               int resourceId = id;
               navigationBarHeight = act.getResources().getDimensionPixelSize(resourceId);
            }
            Display display = act.getWindowManager().getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            // A navigation bar is shown when the real display is larger than the usable area
            int hasNavigationBar;
            // A larger real size on either axis counts as a visible bar. For example, a real
            // height of 2340 against a usable 2210 gives 1.
            if (realWidth - width <= 0)
            {
               if (realHeight - height <= 0)
               {
                  hasNavigationBar = 0;
               }
               else hasNavigationBar = 1;
            }
            else {
               hasNavigationBar = 1;
            }

            int offset;
            if (hasNavigationBar == 0)
            {
               offset = 0;
            }
            else offset = navigationBarHeight;

            // The bar height is passed negated; a 126 px bar gives -126.
            offset = -offset;
            bs.K(offset);
            bs.J(false);
            BottomSheetBehavior.BottomSheetCallback sheetDismissCallback = new BottomSheetDismissCallback(dialog);

            Log.w("BottomSheetBehavior", "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
            // The list is cleared before the dismiss callback is added, so repeated layout passes
            // keep one entry. The warning above is logged on every pass.
            ArrayList callbacks = bs.I;
            callbacks.clear();
            callbacks.add(sheetDismissCallback);
         }
      }
   }

   public BottomSheetLayoutListener(OptionBottomSheet dialog)
   {
      this.dialog = dialog;
   }
}
