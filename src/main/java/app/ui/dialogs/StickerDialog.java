/*
 * Shows a three-column grid of built-in sticker drawables. Tapping one adds an ImageSticker for it
 * to the SignatureFragment's sticker view and closes the dialog. onCreateView inflates the layout,
 * clears the window background and sets up StickerAdapter over stickerIds, and onStart then sizes
 * the window. The fragment comes only from the one-argument constructor, so a dialog rebuilt by
 * the system closes itself in onCreate.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvania.file.R;
import com.galvania.file.ui.fragments.SignatureFragment;

import app.share.sticker.ImageSticker;
import support.outline.Outlines;

public class StickerDialog extends DialogFragment {

   /**
    * Six drawable ids in grid order. Each id is both shown and passed to the new ImageSticker.
    */
   public final int[] stickerIds;
   public StickerAdapter adapter;
   public RecyclerView recyclerView ;
   public SignatureFragment fragment;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View view = inflater.inflate(R.layout.dialog_picture_signature, container, false);

      recyclerView = view.findViewById(R.id.rv_sticker);

      // The dialog already exists here, because DialogFragment creates it before inflating the
      // view.
      getDialog().getWindow().setBackgroundDrawable(
              new ColorDrawable(Color.TRANSPARENT));

      GridLayoutManager layoutManager = new GridLayoutManager(null, 3);

      recyclerView.setLayoutManager(layoutManager);
      adapter = new StickerAdapter();
      recyclerView.setAdapter(adapter);

      return  view;
   }

   /** For the system, which rebuilds a shown dialog after a rotation or a process restore. */
   public StickerDialog() {
      this(null);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A rebuilt dialog has no signature fragment to add stickers to, so it closes.
      if (fragment == null) dismiss();
   }

   /**
    * Sets the same sticker array for every instance, including one from the no-argument
    * constructor, where fragment is null.
    */
   public StickerDialog(SignatureFragment fragment) {
      this.stickerIds = new int[]{R.drawable.ic_icon_check, R.drawable.ic_icon_wrong, R.drawable.ic_icon_radio_button, R.drawable.ic_icon_circle, R.drawable.ic_icon_ho_line, R.drawable.ic_icon_add};
      this.fragment = fragment;
   }

   @Override
   public void onStart()
   {
      super.onStart();
      Dialog dialog = getDialog();
      if (dialog != null)
      {
         DisplayMetrics metrics = new DisplayMetrics();
         // For example, a display 1080 px wide gives a window 864 px wide; the height follows the
         // content.
         getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
         // Set dialog width to 80% of screen width
         int width = (int) (metrics.widthPixels * 0.8);
         dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ButterKnife.bind(this, view);
   }


   /**
    * An inner class, so it reads stickerIds and fragment from the enclosing dialog. The item count
    * always equals the array length.
    */
   public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
      public class StickerViewHolder extends RecyclerView.ViewHolder {

         public ImageView imageView;

         public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_sticker);
         }
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View itemView = Outlines.inflate(parent, R.layout.item_sticker, parent, false);
         return new StickerViewHolder(itemView);
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         StickerViewHolder viewHolder = (StickerViewHolder) holder;
         viewHolder.imageView.setImageResource(stickerIds[position]);
         viewHolder.imageView.setTag(stickerIds[position]);
         viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Uses the position captured when this holder was bound. A recycled holder is bound
               // again with a new listener, so the captured value matches the shown sticker.
               fragment.stickerView.addSticker(new ImageSticker(fragment.getActivity(), 0, "", null, stickerIds[position], fragment.screenWidth));
               getDialog().dismiss();
            }
         });

      }

      @Override
      public int getItemCount() {
         return stickerIds.length;
      }


   }
}
