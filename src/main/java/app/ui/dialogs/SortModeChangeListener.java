/*
 * Maps the radio button checked in SortDialog to a sort-mode code and saves it under sort_mode. It
 * then pushes the code to the HomeFragment held by the dialog's listener, refreshes that fragment
 * and closes the dialog.
 */
package app.ui.dialogs;

import android.widget.RadioGroup;

import com.galvania.file.R;

import app.image.AppPreferences;
import app.ui.document.HomeFragment;
import app.ui.document.SortOptionListener;
import support.outline.Outlines;

public class SortModeChangeListener
    implements RadioGroup.OnCheckedChangeListener
{
   public final SortDialog dialog;

   @Override
   public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
   {
      int sortMode;
      // The codes mirror SortDialog's initial check, 102 to 105. An unknown id yields 0, which is
      // still saved, and on the next opening no button is checked.
      switch(checkedId) 
      {
         case R.id.rb_data_ascend:

         sortMode = 102;
            break;

         case R.id.rb_data_descend:
            sortMode = 103;
            break;

         case R.id.rb_name_a2z:
            sortMode = 104;
            break;

         case R.id.rb_name_z2a:
            sortMode = 105;
            break;

         default:
            sortMode = 0;
      }

      // The mode is saved first, then applied to the home fragment, which requires the listener to
      // be a SortOptionListener.
      AppPreferences.getInstance().preferences.edit().putInt("sort_mode", sortMode).apply();
      HomeFragment fragment = ((SortOptionListener)dialog.listener).fragment;
      fragment.sortMode = sortMode;
      fragment.refresh();

      Outlines.logValue("SortMode:", sortMode, "NewMainFragment");
      dialog.dismiss();
   }

   public SortModeChangeListener(SortDialog dialog)
   {
      this.dialog = dialog;
   }
}
