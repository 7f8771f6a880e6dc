/*
 * A blocking loading dialog that shows loading_layout in the DialogDimDisabled theme. It turns off
 * cancellation once its view exists, so the back key and outside taps do not close it and code
 * must dismiss it.
 */
package com.galvania.file.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.galvania.file.R;

public class LoadingScreenDialog extends DialogFragment {
    
    @Override
    public int getTheme() {
        // Applied as the dialog window's style for every instance.
        return R.style.DialogDimDisabled;
    }
    
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Only passes the call on to the superclass.
        super.onCancel(dialog);
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loading_layout, container, false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Setting this here means the dialog can be closed only by an explicit dismiss.
        setCancelable(false);

    }
}
