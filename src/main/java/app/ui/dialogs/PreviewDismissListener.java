/*
 * Click handler that dismisses the given PicPreviewDialog; PicPreviewDialog sets it on its root
 * view.
 */
package app.ui.dialogs;

import android.view.View;

public class PreviewDismissListener
    implements View.OnClickListener
{
   public final PicPreviewDialog dialog;

    public PreviewDismissListener(PicPreviewDialog dialog)
   {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view)
   {
      dialog.dismiss();
   }

}
