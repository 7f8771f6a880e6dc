/*
 * Runs on each global layout pass of an OptionBottomSheet's content view to force its sheet open
 * and set how it collapses. It finds the design_bottom_sheet frame inside the BottomSheetDialog
 * and expands its behavior. It then sets a peek height based on whether the display shows a
 * navigation bar, turns hiding off and installs BottomSheetDismissCallback so that a collapse
 * dismisses the dialog. Nothing happens on a pass until both the dialog and the frame exist.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvania.file.R;

public final class BottomSheetLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{
   public final OptionBottomSheet dialog;

   @Override
   public final void onGlobalLayout()
   {
      // getDialog is null before the dialog is created or after it is gone; such passes are
      // skipped.
      BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog.getDialog();
      if (sheetDialog != null)
      {
         FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
         if (bottomSheet != null)
         {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            Activity activity = dialog.requireActivity();
            int navigationBarHeight = 0;
            // Looks up the platform's navigation_bar_height dimen by name. An id of 0 means the
            // dimen is absent, and the height then stays 0.
            int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0)
            {
               navigationBarHeight = activity.getResources().getDimensionPixelSize(id);
            }
            Display display = activity.getWindowManager().getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            // Real metrics include system decorations, while getMetrics below reports only the
            // area apps can use.
            display.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            // A navigation bar is shown when the real display is larger than the usable area
            int hasNavigationBar;
            // For example, real 1080x2340 against usable 1080x2214 gives a width difference of 0
            // and a height difference of 126, so a bar is assumed.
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

            // The bar height is passed negated; a 126 px bar gives -126, which the behavior clamps
            // to a peek height of 0.
            offset = -offset;
            behavior.setPeekHeight(offset);
            behavior.setHideable(false);
            // Replaces the callbacks, so repeated layout passes keep one entry. The behavior logs a
            // warning about this on every pass.
            behavior.setBottomSheetCallback(new BottomSheetDismissCallback(dialog));
         }
      }
   }

   public BottomSheetLayoutListener(OptionBottomSheet dialog)
   {
      this.dialog = dialog;
   }
}
