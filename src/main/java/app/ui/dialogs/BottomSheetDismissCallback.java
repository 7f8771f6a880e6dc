/*
 * Closes an OptionBottomSheet once its sheet settles in the collapsed state.
 * BottomSheetLayoutListener installs it on the sheet's behavior.
 */
package app.ui.dialogs;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetDismissCallback
    extends BottomSheetBehavior.BottomSheetCallback
{
   public final OptionBottomSheet dialog;

   @Override
   public void onSlide(View bottomSheet, float slideOffset)
   {
   }

   @Override
   public void onStateChanged(View bottomSheet, int newState)
   {
      // Every other state, including expanded and dragging, leaves the dialog open.
      if (newState == BottomSheetBehavior.STATE_COLLAPSED)
         dialog.dismiss();
   }

   public BottomSheetDismissCallback(OptionBottomSheet dialog)
   {
      this.dialog = dialog;
   }
}
