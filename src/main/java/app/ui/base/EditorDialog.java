package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galvania.file.R;

/**
 * A message with a positive and a negative button. The texts may be set before or after show();
 * the positive button tells the listener, either button closes the dialog.
 */
public class EditorDialog extends DialogFragment {
    public String message = "";
    public String positiveText = "";
    public String negativeText = "";
    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;
    public Callback listener;

    /** Told when the positive button is pressed. */
    public interface Callback {
        void onPositive();
    }

    /** Told which way the editor is left. */
    public interface Listener {
        void onOptionSelected(int option);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = view.findViewById(R.id.tv_message);
        positiveButton = view.findViewById(R.id.tv_positive);
        negativeButton = view.findViewById(R.id.tv_negative);
        messageView.setText(message);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositive();
                }
                dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
