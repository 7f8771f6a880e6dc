/*
 * Turns the date chosen in a picker into a black text sticker on the signature fragment's sticker
 * view.
 */
package app.ui.document;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.Layout;
import android.widget.DatePicker;

import com.galvania.file.ui.fragments.SignatureFragment;

import app.share.sticker.TextSticker;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SignatureFragment fragment;

    public DateSetListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, so adding 1 gives the calendar month: month 2 and day 5
        // produce "3/5/" followed by the year.
        String date = (month + 1) + "/" + dayOfMonth + "/" + year;
        // The sticker's width is the screen width minus the close icon's width.
        final TextSticker sticker = new TextSticker(fragment.context, date, fragment.screenWidth - fragment.closeIconWidth);
        sticker.textPaint.setColor(Color.BLACK);
        sticker.alignment = Layout.Alignment.ALIGN_NORMAL;
        sticker.visible = false;
        // This runs after the colour and alignment are changed, so the layout reflects both before
        // the sticker is added.
        sticker.refreshLayout();
        fragment.stickerView.addSticker(sticker);
    }
}
