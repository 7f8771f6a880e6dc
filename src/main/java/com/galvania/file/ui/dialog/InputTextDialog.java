/*
 * A dialog fragment that lets the user type text, pick a colour for it from a fixed palette, and
 * send both back through OnTextInputListener when save is tapped. onCreateView inflates the layout
 * and installs the colour list. onViewCreated binds the input and the buttons, fills in
 * initialText, and opens the keyboard after a short delay. onStart sizes the window to 80% of the
 * screen width. ColorAdapter shares selectedIndex and textColor with the dialog: tapping a swatch
 * moves the highlight, recolours the input and sets the colour that save reports. Dismissing the
 * dialog hides the keyboard.
 */
package com.galvania.file.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galvania.file.R;

import support.outline.Outlines;
import app.ui.dialogs.InputTextDismissListener;

public class InputTextDialog extends DialogFragment {
    /**
     * Comes from the three-argument constructor and is used for the keyboard service. It stays
     * null when the no-argument constructor builds the dialog, which is why onCreate closes it in
     * that case.
     */
    public Context context;
    
    
    public int dialogWidth;
    
    @BindView(R.id.et_input)
    public EditText et;
    
    @BindView(R.id.iv_save)
    public ImageView save;
    
    @BindView(R.id.iv_cancel)
    public ImageView cancel;
    /**
     * The entries are colour resource ids, not colour values, and each one goes through
     * getResources().getColor before use. Entry 0 is the default colour.
     */
    public final int[] colors = new int[]{
            R.color.black, R.color.red, R.color.blue, R.color.green, R.color.yellow, R.color.cyan, R.color.magenta
    };
    /**
     * -1 means no swatch has been tapped yet. In that state entry 0 is the highlighted one, so the
     * click handler treats -1 as 0.
     */
    public int selectedIndex = -1;
    public RecyclerView colorList;
    /**
     * The resolved colour value that save passes to the listener. onCreateView starts it at
     * colors[0].
     */
    public int textColor;
    
    /**
     * The callback returns false and handles no messages, so the handler serves only for the
     * delayed keyboard task.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    });
    
    public DisplayMetrics displayMetrics;
    public String initialText;
    
    public OnTextInputListener listener;
    
    public interface OnTextInputListener {
        // Receives the input field and the chosen text color when the user saves
        void onTextInput(EditText et, int color);
    }
    
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = (Activity) context;
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null. The empty catch absorbs that and any other failure,
            // so a missing focused view does not crash the dismissal.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception ex){}
    }
    
    public InputTextDialog(Context context, String initialText, OnTextInputListener listener) {
        this.initialText = initialText;
        this.context = context;
        this.listener = listener;
    }

    /** For the system, which rebuilds a shown dialog after a rotation or a process restore. */
    public InputTextDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A rebuilt dialog has neither the context nor the listener it was given, so it closes.
        if (context == null) dismiss();
    }
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_text, container, false);
        colorList = view.findViewById(R.id.rv_color);
        colorList.setAdapter(new ColorAdapter());
        // The default text colour matches swatch 0, which the ColorAdapter constructor marks as
        // selected.
        textColor = getResources().getColor(colors[0]);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            
            // For example, a 1080 px wide screen gives 864 px. The int cast drops any fraction.
            dialogWidth = (int) (displayMetrics.widthPixels * 0.80); // set Dialog to 80% of the screen width
            dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (!TextUtils.isEmpty(initialText)) {
            et.setText(initialText);
            // Puts the cursor after the pre-filled text, so "abc" leaves it at position 3.
            et.setSelection(initialText.length());
        }
        // Focus and the keyboard request wait 200 ms so that they run after the dialog's window is
        // showing. showSoftInput acts only on a view that has focus in a visible window.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
            }
        }, 200);
    
        cancel.setOnClickListener(new InputTextDismissListener(this));

        // The dialog is dismissed before the listener runs. The listener gets the EditText itself
        // and reads the text from it, along with the last tapped colour, or the default if none
        // was tapped.
        save.setOnClickListener(v -> {
            InputTextDialog.this.dismiss();
            if (listener != null) {
                listener.onTextInput(et, textColor);
            }
        });
    }
    
    public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        
        /**
         * Holds one highlight flag per palette entry. The constructor sets only entry 0, so
         * exactly one entry is marked at the start.
         */
        public boolean[] selectedStates = new boolean[colors.length]; // Mảng boolean để theo dõi trạng thái selected
    
        // Constructor của adapter
        public ColorAdapter() {
            for (int i = 0; i < colors.length; i++) {
                if(i == 0){
                    selectedStates[i] = true;
                }else{
                    selectedStates[i] = false;
                }

            }
        }
    
        @Override
        public int getItemCount() {
            return colors.length;
        }
    
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ColorViewHolder viewHolder = (ColorViewHolder) holder;
        
            // Set hình ảnh vào ImageView
            ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(colors[position]));
            viewHolder.colorImage.setImageDrawable(colorDrawable);
            // The tag holds the colour resource id, not the resolved colour.
            viewHolder.colorImage.setTag(colors[position]);
    
            // Kiểm tra trạng thái selected và đổi màu viền
            if (selectedStates[position]) {
                // The selected swatch gets a primary-colour border and every other swatch a white
                // one.
                viewHolder.colorImage.setBorderColor(getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.colorImage.setBorderColor(getResources().getColor(R.color.white));
            }
        
            // Set OnClickListener cho từng item
            viewHolder.colorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                // Bỏ trạng thái selected của item đã chọn trước đó
                selectedStates[selectedIndex == -1 ? 0 : selectedIndex] = false;
    
                // Set trạng thái selected cho item được chọn
                selectedIndex = position;
                // Trace: tapping swatch 2 first clears entry 0 (selectedIndex is -1) and sets
                // entry 2. Tapping swatch 5 next clears entry 2 and sets entry 5, so only one flag
                // stays true.
                selectedStates[position] = true;
    
                // textColor and the input's colour get the same resolved value, so the preview
                // matches what save reports. The full refresh that follows rebinds every swatch,
                // so both the old border and the new border are redrawn.
                textColor = getResources().getColor(colors[position]);
    
                et.setTextColor(getResources().getColor(colors[position]));
    
                // Notify dataset changed để cập nhật lại RecyclerView
                notifyDataSetChanged();

                }});
    
        }
    
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = Outlines.inflate(parent, R.layout.item_siganture_color, parent, false);
            return new ColorViewHolder(view);
        }
    
        public class ColorViewHolder extends RecyclerView.ViewHolder {

            public RoundedImageView colorImage;

            public ColorViewHolder(View itemView) {
                super(itemView);
                // A RoundedImageView is needed because the adapter draws the selection through its
                // border colour.
                colorImage = itemView.findViewById(R.id.iv_color);
            }
        }
    }
}
