/*
 * PaintSizeListener given to the graffiti overlay. It copies the overlay's step state onto two
 * PaintFragment toolbar buttons, making each clickable and white when usable, or unclickable with
 * the dark tint when not.
 */
package app.ui.document;

import android.view.View;

import com.galvania.file.R;
import com.galvania.file.ui.fragments.PaintFragment;
import com.galvania.file.util.sticker.paint.GraffitiOverlayView;

public class ToolbarStateListener implements GraffitiOverlayView.PaintSizeListener {
    public final PaintFragment fragment;

    public ToolbarStateListener(PaintFragment fragment) {
        this.fragment = fragment;
    }

    // Updates the undo (ivBack) and redo (ivNext) buttons for the given step state.
    public void onStepChanged(int step) {

        // Codes: 1 enables back only, 2 enables both, 3 enables next only, and any other code
        // hides both.
        switch (step) {
            // Cases 2 and 3 leave visibility as it is, so they depend on an earlier 1 having made
            // the buttons visible.
            case 2:
                fragment.ivBack.setClickable(true);
                fragment.ivNext.setClickable(true);
                fragment.ivBack.setImageTintList(fragment.getResources().getColorStateList(R.color.white));
                fragment.ivNext.setImageTintList(fragment.getResources().getColorStateList(R.color.white));
                break;
            case 1:
                fragment.ivBack.setVisibility(View.VISIBLE);
                fragment.ivNext.setVisibility(View.VISIBLE);
                fragment.ivBack.setClickable(true);
                fragment.ivNext.setClickable(false);
                fragment.ivBack.setImageTintList(fragment.getResources().getColorStateList(R.color.white));
                fragment.ivNext.setImageTintList(fragment.getResources().getColorStateList(R.color.app_bar_icon_tint_dark));
                break;
            case 3:
                fragment.ivBack.setClickable(false);
                fragment.ivNext.setClickable(true);
                fragment.ivBack.setImageTintList(fragment.getResources().getColorStateList(R.color.app_bar_icon_tint_dark));
                fragment.ivNext.setImageTintList(fragment.getResources().getColorStateList(R.color.white));
                break;
            // Any unlisted code, such as 0, disables both buttons and sets them GONE.
            default:
                fragment.ivBack.setClickable(false);
                fragment.ivNext.setClickable(false);
                fragment.ivBack.setVisibility(View.GONE);
                fragment.ivNext.setVisibility(View.GONE);
        }
    }
}
