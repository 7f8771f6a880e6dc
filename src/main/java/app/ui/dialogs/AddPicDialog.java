/*
 * Shows a picture-source dialog and sends the user's pick either to a camera picker fragment or to
 * the PictureSelector gallery. Both are hosted by the fragment held in the DocumentsAddPicListener
 * that the caller assigns to listener. onCreateView inflates the layout, and onViewCreated routes
 * the close view and both cards to onClick. onClick dispatches by view id and then dismisses the
 * dialog. The camera path may first show TipsDialog, whose CameraPickerOpenListener callback
 * carries the same listener on.
 */
package app.ui.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.galvania.file.R;
import com.galvania.file.ui.picker.CameraPickerFragment;

import app.image.AppPreferences;
import com.galvania.file.imageengine.GlideImageEngine;
import app.ui.document.CameraPickerOpenListener;
import app.ui.document.DocumentsAddPicListener;

/**
 * Offers camera or gallery as the picture source. Both choices cast the listener to
 * DocumentsAddPicListener.
 */
public class AddPicDialog extends DialogFragment implements View.OnClickListener 
{
   /**
    * Must be set before a card is clicked. Both card branches read its fragment after the cast, so
    * a null listener fails with NullPointerException.
    */
   public AddPicListener listener;
   public CardView cardAddCamera;
   public CardView cardAddPic;

   @Override
   public void onClick(View view)
   {
      switch (view.getId())
      {
         // Close does no work of its own; the break reaches the shared dismiss call below.
         case R.id.close:
      
            break;
         case R.id.add_from_camera: 
         {
            DocumentsAddPicListener addPicListener = (DocumentsAddPicListener) listener;
            // Show the tips first until the user turns them off
            if (AppPreferences.getInstance().preferences.getBoolean("show_tips", true))
            {
               TipsDialog tipsDialog = new TipsDialog();
               tipsDialog.callback = new CameraPickerOpenListener(addPicListener);
               tipsDialog.show(addPicListener.fragment.getFragmentManager(), "tips");
               // The direct picker launch below is skipped, and the next step is left to the tips
               // dialog and its callback; this dialog still dismisses.
               break;
            }
            CameraPickerFragment picker = new CameraPickerFragment();
            picker.mode = 0;
            addPicListener.fragment.presentFragment(picker);
            break;
         }
         case R.id.add_from_pic: 
         {
            Fragment fragment = ((DocumentsAddPicListener) listener).fragment;
            TypedValue value = new TypedValue();
            // Resolves the theme's skin_startColor attribute, following references. value.data
            // then holds the colour int used for all four bars.
            fragment.getActivity().getTheme().resolveAttribute(R.attr.skin_startColor, value, true);
            PictureSelectorUIStyle style = PictureSelectorUIStyle.ofSelectNumberStyle();
            int startColor = value.data;
            style.picture_bottom_barBackgroundColor = startColor;
            style.picture_statusBarBackgroundColor = startColor;
            style.picture_top_titleBarBackgroundColor = startColor;
            style.picture_navBarColor = startColor;
            // These three assignments store resource ids, not resolved colour ints like the bar
            // fields above.
            style.picture_bottom_selectedTextColor = R.color.white;
            style.picture_bottom_completeRedDotBackground = R.drawable.picture_num_oval_orange;
            style.picture_check_style = R.drawable.picture_orange_checkbox_num_selector;
            style.picture_bottom_completeTextColor = new int[]{Color.parseColor("#ffffff"),
                    Color.parseColor("#FA632D")};
            style.picture_bottom_previewTextColor = new int[]{Color.parseColor("#ffffff"),
                    Color.parseColor("#FA632D")};
            // Results return to the fragment with request code CHOOSE_REQUEST (188), so its result
            // handling must check the same code.
            PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage()).isCamera(false).imageSpanCount(3)
                    .setPictureUIStyle(style).loadImageEngine(GlideImageEngine.getInstance()).forResult(PictureConfig.CHOOSE_REQUEST);
            break;
         }
         // Clicks from any other view return here without dismissing the dialog.
         default:
            return;
      }
      // Reached after each of the three handled ids, so close, camera and gallery choices all end
      // by closing the dialog.
      dismiss();
   }

   @Override
   public void onViewCreated(View view, Bundle bundle)
   {
      super.onViewCreated(view, bundle);
      // The close view is optional in the layout. The two cards are not: a missing card would
      // throw on setOnClickListener.
      View v = view.findViewById(R.id.close);
      if (v != null)
         v.setOnClickListener(this);
      cardAddCamera = view.findViewById(R.id.add_from_camera);
      cardAddPic = view.findViewById(R.id.add_from_pic);
      cardAddCamera.setOnClickListener(this);
      cardAddPic.setOnClickListener(this);
   }

   /**
    * The tag argument is ignored and a fixed tag is used. commitAllowingStateLoss lets the add
    * proceed even after the host's state is saved, but then the dialog is lost if that state is
    * restored.
    */
   @Override
   public void show(FragmentManager fm, String tag)
   {
      FragmentTransaction t = fm.beginTransaction();
      t.add(this, "AddPicDialog");
      t.commitAllowingStateLoss();
   }

   @Override
   public int getTheme() {
      return R.style.DialogDimDisabled;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


      return inflater.inflate(R.layout.add_pic_dialog_layout, container, false);
   }

   /**
    * Marker type. Clicks cast it to DocumentsAddPicListener, so any other implementation throws
    * ClassCastException.
    */
   public static interface AddPicListener
   {
   }
}
