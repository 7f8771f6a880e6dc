/*
 * Click handler that dismisses the TextSignatureDialog passed to its constructor, whatever view it
 * is set on.
 */
package app.ui.dialogs;

import android.view.View;

import com.galvania.file.ui.dialog.TextSignatureDialog;

public final class TextSignatureDismissListener
    implements View.OnClickListener
{
   public final TextSignatureDialog dialog;

   @Override
   public final void onClick(View view)
   {
      dialog.dismiss();
   }

   public TextSignatureDismissListener(TextSignatureDialog dialog)
   {
      this.dialog = dialog;
   }
}
