/*
 * Dialog with two cards for choosing an OCR mode. A card click reports a fixed code to the
 * listener, cast to DocumentEditorFragment.OcrModeHandler, and then closes the dialog.
 * onViewCreated routes the optional close view and both cards to onClick.
 */
package app.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.galvania.file.R;
import com.galvania.file.ui.editor.DocumentEditorFragment;

public class OcrModeDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

   public static interface OcrModeListener
   {
   }

   /**
    * Must be a DocumentEditorFragment.OcrModeHandler when a card is clicked, or the cast throws
    * ClassCastException.
    */
   public OcrModeListener listener;

   public CardView cardLocalOcr;
   public CardView cardCloudOcr;

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);

      View v = view.findViewById(R.id.close);
      if (v != null)
         v.setOnClickListener(this);
      cardLocalOcr = view.findViewById(R.id.cd_local_ocr);
      cardCloudOcr = view.findViewById(R.id.cd_cloud_ocr);

      cardCloudOcr.setOnClickListener(this);
      cardLocalOcr.setOnClickListener(this);
   }

   /**
    * The tag argument is unused, and the dialog is always added under one fixed tag. commit throws
    * if the host has already saved its state.
    */
   @Override
   public void show(androidx.fragment.app.FragmentManager fm, String tag) {
      androidx.fragment.app.FragmentTransaction t = fm.beginTransaction();
      t.add(this, "SortDialog");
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
            break;
         // The local card reports 100 and the cloud card 101.
         case R.id.cd_local_ocr:
            ((DocumentEditorFragment.OcrModeHandler) listener).onModeSelected(100);
            break;
         case R.id.cd_cloud_ocr:
            ((DocumentEditorFragment.OcrModeHandler) listener).onModeSelected(101);
            break;
         default:
            return;
      }
      dismiss();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      return inflater.inflate(R.layout.ocr_mode_dialog_layout, container, false);
   }
}
