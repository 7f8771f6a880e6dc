package app.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvania.file.R;

import java.io.File;

public class PicPreviewDialog extends e.p.a.b {

   /**
    * Static, so it is shared by all instances. It must be set before the view is created, because
    * new File(null) throws.
    */
   public static String picPath;

   public ImageView imageView;

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);

      // Tapping anywhere on the root view closes the preview.
      view.setOnClickListener(new PreviewDismissListener(this));

      imageView = (ImageView) view.findViewById(R.id.iv_pic);

      imageView.getLayoutParams();

      // Load the picture file into the preview
      g.c.a.h_2 requestManager = g.c.a.b.d(getContext());
      File file = new File(picPath);
      g.c.a.g_2 requestBuilder = requestManager.k();
      requestBuilder.J = file;
      requestBuilder.M = true;
      ((g.c.a.g_2) ((g.c.a.g_2) requestBuilder.o(true)).e(g.c.a.l.u.k_2.a)).x(imageView);


   }

   @Override
   public void show(e.p.a.h_2 fm, String tag) {
      e.p.a.o t = fm.a();
      // The tag argument is ignored in favour of a fixed tag.
      t.e(0, this, "AddPicDialog", 1);
      t.d();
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
