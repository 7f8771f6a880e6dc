// Stand-in for com.afollestad.materialdialogs.MaterialDialog (material-dialogs 0.9.6.0, which needs
// the old support libraries): a title, a plain list and positive/negative buttons on an androidx
// AlertDialog. A list tap calls the ListCallback and closes; a button calls its callback (if
// any) and closes.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Collection;

public class MaterialDialog {
    public final AlertDialog dialog;

    MaterialDialog(Builder builder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context);
        if (builder.title != null) alert.setTitle(builder.title);
        if (builder.items != null) {
            alert.setItems(builder.items, (d, which) -> {
                if (builder.listCallback != null) {
                    // itemView is always null in this stub, whereas material-dialogs passes the
                    // tapped row's view.
                    builder.listCallback.onSelection(this, null, which, builder.items[which]);
                }
            });
        }
        if (builder.positiveText != null) {
            alert.setPositiveButton(builder.positiveText, null);
        }
        if (builder.negativeText != null) {
            alert.setNegativeButton(builder.negativeText, (d, which) -> {
                if (builder.onNegative != null) builder.onNegative.onClick(this, DialogAction.NEGATIVE);
            });
        }
        dialog = alert.create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence[] items;
        ListCallback listCallback;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder items(Collection<? extends CharSequence> collection) {
            items = collection.toArray(new CharSequence[0]);
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        /** Single-choice lists only; a plain list calls its callback on every tap anyway. */
        public Builder alwaysCallSingleChoiceCallback() {
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
