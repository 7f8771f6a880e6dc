/*
 * Single-method callback that hands a String result to its implementer.
 */
package app.ui.dialogs;

public interface StringResultCallback {

   public void onResult(String result);
}
