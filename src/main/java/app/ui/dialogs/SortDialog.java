/*
 * Dialog of four radio buttons for the list sort mode. onViewCreated checks the button that
 * matches the sort_mode preference and then attaches SortModeChangeListener, which saves the new
 * choice, applies it and dismisses. The close view only dismisses.
 */
package app.ui.dialogs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvania.file.R;

import app.image.AppPreferences;

public class SortDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

   /**
    * Must be a SortOptionListener before a button is changed.
    */
   public SortListener listener;

   public RadioGroup radioGroup;
   public RadioButton radioAscend;
   public RadioButton radioDescend;
   public RadioButton radioNameAsc;
   public RadioButton radioNameDesc;

   @Override
   public void onViewCreated(View view, Bundle bundle) {

      super.onViewCreated(view, bundle);

      View v = view.findViewById(R.id.close);
      if (v != null)
         v.setOnClickListener(this);

      radioGroup = view.findViewById(R.id.radioGroup);
      radioAscend = view.findViewById(R.id.rb_data_ascend);
      radioDescend = view.findViewById(R.id.rb_data_descend);
      radioNameAsc = view.findViewById(R.id.rb_name_a2z);
      radioNameDesc = view.findViewById(R.id.rb_name_z2a);

      SharedPreferences sharedPreferences = AppPreferences.getInstance().preferences;
      // Defaults to 102, so with no saved preference rb_data_ascend starts checked. Any value
      // outside 102 to 105 leaves all four unchecked.
      int sortMode = sharedPreferences.getInt("sort_mode", 102);
      switch (sortMode)
      {
         case 102:
            radioAscend.setChecked(true);
            break;
         case 103:
            radioDescend.setChecked(true);
            break;
         case 104:
            radioNameAsc.setChecked(true);
            break;
         case 105:
            radioNameDesc.setChecked(true);
            break;
      }

      // Attached after the initial check, so restoring the saved mode neither fires the listener
      // nor saves and refreshes again.
      radioGroup.setOnCheckedChangeListener(new SortModeChangeListener(this));

   }

   /**
    * Unlike the other dialogs here, this one uses the given tag. commit throws if the host's state
    * is already saved.
    */
   @Override
   public void show(androidx.fragment.app.FragmentManager fm, String tag) {
      androidx.fragment.app.FragmentTransaction t = fm.beginTransaction();
      t.add(this, tag);
      t.commit();
   }

   @Override
   public int getTheme() {
      return R.style.DialogDimDisabled;
   }

   @Override
   public void onClick(View view) {
      switch (view.getId())
      {
         case R.id.close:
            dismiss();
            break;

         default:
            break;
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


      return inflater.inflate(R.layout.sort_dialog_layout, container, false);
   }


   /**
    * Marker type. SortModeChangeListener casts it to SortOptionListener.
    */
   public static interface SortListener
   {
      // Empty Interface
   }
}
