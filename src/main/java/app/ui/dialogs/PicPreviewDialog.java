/*
 * Dialog that shows the image file at the static picPath and closes when its root view is tapped,
 * via PreviewDismissListener.
 */
package app.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvania.file.R;

import java.io.File;

public class PicPreviewDialog extends DialogFragment {

   /**
    * Static, so all instances share it, and it must be set before the view is created. A null path
    * makes the File constructor throw NullPointerException.
    */
   public static String picPath;

   public ImageView imageView;

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);

      view.setOnClickListener(new PreviewDismissListener(this));

      imageView = view.findViewById(R.id.iv_pic);

      // Load the picture file into the preview
      File file = new File(picPath);
      // Memory and disk caching are both skipped, so a file rewritten at the same path is read
      // fresh each time.
      Glide.with(getContext()).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);


   }

   @Override
   public void show(FragmentManager fm, String tag) {
      FragmentTransaction t = fm.beginTransaction();
      t.add(this, "AddPicDialog");
      t.commitAllowingStateLoss();
   }

   @Override
   public int getTheme() {
      return R.style.PreViewDialog;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.pic_preview_dialog_layout, container, false);
   }
}
