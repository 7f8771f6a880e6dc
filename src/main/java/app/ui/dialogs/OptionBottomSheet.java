/*
 * Builds a bottom sheet of tappable text rows from the string resource ids in options and reports
 * the tapped id to an OptionSelectListener. onCreateView lays out a handle image and then one row
 * per entry; four reserved ids act as dividers or colour markers instead of rows. optionViews and
 * optionValues are filled in step, so a row's index maps back to its id. onViewCreated adds
 * BottomSheetLayoutListener to expand the sheet, and onDestroyView drops the listener. options
 * must be set before the view is created.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvania.file.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class OptionBottomSheet
    extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
    implements View.OnClickListener
{
    /**
     * Row views in the order they were added, kept parallel to optionValues.
     */
    public ArrayList<View> optionViews = new ArrayList<>();
    /**
     * String resource ids to show, including divider and marker ids. onCreateView reads this
     * without a check, so null throws NullPointerException.
     */
    public int[] options;
    public ArrayList<Integer> optionValues = new ArrayList<>();
    public OptionSelectListener listener;
    /**
     * Collects every row view across creations. Unlike optionViews it is never cleared, so it
     * grows if the view is recreated.
     */
    public ArrayList<View> viewList = new ArrayList<>();
    /**
     * One-time flag: Resources are fetched on the first row built and reused for later rows and
     * later view creations.
     */
    public boolean needResources = true;
    public Resources resources;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int[] optionIds = options;
      Context context = this.getContext();
      Objects.requireNonNull(context);
      LinearLayout layout = new LinearLayout(context);
      layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
       float dp8 = context.getResources().getDimension(R.dimen.dp_8);
       float pixelSize = context.getResources().getDimension(R.dimen.dp_unit);
      // Sizes are multiples of the dp_unit dimen. For example, a unit of 3 px gives 9 px side
      // padding, a 105 by 15 px handle and rows 144 px tall.
      int horizontalPadding = (int)(3 *  pixelSize);
      int verticalPadding = (int)dp8;
      layout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
      layout.setOrientation(LinearLayout.VERTICAL);

       ImageView imageView = new ImageView(context);

      int unit = (int)pixelSize;
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(unit * 35, unit * 5);
      layoutParams.bottomMargin = (int)(5 * pixelSize);
       layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      imageView.setImageResource(R.drawable.slide_up_down_icon_drawable);
      layout.addView(imageView,layoutParams);

      // Cleared on every creation so that indexes match only the current rows; stale entries would
      // map taps to old ids.
      this.optionViews.clear();
      this.optionValues.clear();

       // One params object is shared by all option rows, each added as a separate view.
       layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(48 * pixelSize));
      int margin = (int)(16 * pixelSize);
      layoutParams.setMarginStart(margin);
      layoutParams.setMarginEnd(margin);
      // Divider and marker entries pick the text colour of the options that follow them
      int section = R.string.normal;

      int size = optionIds.length;
      for (int row = 0; row < size; row++){
            // Warning and dangerous dividers draw a one-unit line and switch the colour. The
            // normal and focus markers only switch the colour and draw nothing.
            if (optionIds[row] == R.string.warning_divider){
               View hLine = new View(context);
               hLine.setBackgroundColor(0x66CCCCCC);
               LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unit);
               lp.bottomMargin = verticalPadding;
               lp.topMargin = (int)(7 * pixelSize);
               layout.addView(hLine, lp);
                section = R.string.warning_divider;
            }
            else if (optionIds[row] == R.string.dangerous_divider){
               View divider = new View(context);
               divider.setBackgroundColor(0x66CCCCCC);
               LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unit);
               dividerParams.bottomMargin = verticalPadding;
               dividerParams.topMargin = (int)(7 * pixelSize);
                layout.addView(divider, dividerParams);
               section = R.string.dangerous_divider;
            }
            else if (optionIds[row] == R.string.normal){
               section = R.string.normal;
            }
            else if (optionIds[row] == R.string.focus_divider){
               section = R.string.focus_divider;
            }
            else {
                  // For example, options {a, warning_divider, b} gives a black row a, then a line,
                  // then row b coloured flatOrange.
                  TextView optionView = new TextView(context);
                  int textPadding = (int)(12 * pixelSize);
                  optionView.setPadding(textPadding, 0, textPadding, 0);
                  optionView.setText(optionIds[row]);
                  optionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                  optionView.setTypeface(Typeface.DEFAULT_BOLD);
                  int colorRes = android.R.color.black;
                  if (section == R.string.warning_divider) {
                      colorRes = R.color.flatOrange;
                  }
                  else if (section == R.string.dangerous_divider) {
                     colorRes = R.color.tomato;
                  }
                  else if (section == R.string.focus_divider){
                      colorRes = R.color.flatTealBlue;
                  }
                   optionView.setTextColor(context.getResources().getColor(colorRes));
                   optionView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                   optionView.setOnClickListener(this);
                  View[] views = new View[] {optionView};
                  if (needResources){
                     needResources = false;
                     this.resources = this.getResources();
                  }
                  // views holds exactly one element here, so the loop sets the ripple background
                  // and clickability on this row only.
                  viewList.addAll(Arrays.asList(views));
                  int i = 0;
                  for(int count = views.length; i < count; ++i) {
                     View view = views[i];
                     view.setBackground( resources.getDrawable(R.drawable.ripple_effect));
                     view.setClickable(true);

                  }
                  // Both lists get the row and its id at the same index, which onClick relies on.
                  this.optionViews.add(optionView);
                  this.optionValues.add(optionIds[row]);
                  layout.addView(optionView, layoutParams);

            }
          }
      return layout;
    }

    /**
     * The tag argument is ignored; commit throws if the host's state is already saved.
     */
    @Override
    public void show(androidx.fragment.app.FragmentManager fm, String tag) {
        androidx.fragment.app.FragmentTransaction t = fm.beginTransaction();
        t.add(this, "OptionBottomSheet");
        t.commit();
    }

    @Override
    public int getTheme() {
        return R.style.LowDimBottomSheetDialog;
    }

        @Override
    public void onClick(View view) {
        // Only views found in optionViews count. The listener's return value decides whether the
        // sheet closes, so returning false keeps it open for another pick.
        if (view instanceof TextView) {
           int index = this.optionViews.indexOf(view);
           if (index != -1){
              if (listener!= null && listener.onOptionSelected(optionValues.get(index).intValue()))
                 dismiss();
           }
        }
    }

    /**
     * Uses the same style that getTheme returns. BottomSheetLayoutListener casts getDialog to this
     * type.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        return new com.google.android.material.bottomsheet.BottomSheetDialog(context, R.style.LowDimBottomSheetDialog);
    }

    @Override
    public void onDestroyView() {
       // Cleared before super, so taps reach no listener until one is set again.
       listener = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added on each view creation and never removed, so it runs on every later layout pass of
        // this view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetLayoutListener(this));

    }

    /**
     * Return true to have the sheet dismissed after the pick.
     */
    public static interface OptionSelectListener
    {
      public abstract boolean onOptionSelected(int option);
    }
}
