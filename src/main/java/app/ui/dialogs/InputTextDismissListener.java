/*
 * Click handler that dismisses the InputTextDialog given at construction, whatever view it is
 * attached to.
 */
package app.ui.dialogs;

import android.view.View;

import com.galvania.file.ui.dialog.InputTextDialog;

public final class InputTextDismissListener
    implements View.OnClickListener
{
   public final InputTextDialog dialog;

   @Override
   public final void onClick(View view)
   {
      dialog.dismiss();
   }

   public InputTextDismissListener(InputTextDialog dialog)
   {
      this.dialog = dialog;
   }
}
