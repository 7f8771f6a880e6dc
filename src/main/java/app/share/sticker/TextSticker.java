/*
 * Lays out and draws text as a sticker, sizing its box from the measured text capped at maxWidth.
 * getWidth and getHeight cache their results and share lastText and two dirty flags, so each is
 * measured again only when the text changes or its flag is set. The constructor builds a fixed
 * bounds rect and a StaticLayout once. refreshLayout rebuilds the layout for the current width
 * after the text changes.
 */
package app.share.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

public class TextSticker extends Sticker {
    public final Context context;
    public final Rect bounds;
    public final TextPaint textPaint;

    public String text;

    public int maxWidth;

    // Text for which the cached width and height were last measured
    public String lastText = "";

    public int textWidth;
    public int textHeight;
    public float lineSpacing = 1.0F;

    public float textSize = 25.0F;

    public android.text.Layout.Alignment alignment;
    public StaticLayout layout;

    public boolean widthDirty = true;
    public boolean heightDirty = true;

    public TextSticker(Context context, String text, int maxWidth) {
        this.context = context;
        this.text = text;
        this.maxWidth = maxWidth;
        // Multiplies 25 by the display's scaledDensity, so the text size follows the user's font
        // scale.
        this.textSize = this.scaleToDensity(25.0F);

        this.textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

        this.scaleToDensity(12.0F);
        this.scaleToDensity(50.0F);
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        // The paint size must be set before bounds, because getWidth and getHeight measure with
        // this paint.
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setStyle(Paint.Style.FILL);

        this.bounds = new Rect(0, 0, this.getWidth(), this.getHeight());
        this.layout = new StaticLayout(this.text, this.textPaint, this.bounds.width(), this.alignment, this.lineSpacing, 0.0F, true);
    }

    public int getWidth() {
        String[] lines;

        if (this.text.equals(this.lastText) && !this.widthDirty) {

            return this.textWidth;
        } else {
            // A new text also leaves the height to be measured again.
            this.heightDirty |= !this.text.equals(this.lastText);
            this.lastText = this.text;
            this.widthDirty = false;

            // Single line: the measured width capped at maxWidth. For example, 120 pixels with a
            // maxWidth of 200 gives 120, and the 18 added below makes 138.
            if (this.lastText.split("\n").length < 2) {
                if (this.textPaint.measureText(this.text) < this.maxWidth) {
                    this.textWidth = (int) this.textPaint.measureText(this.text);
                } else {
                    this.textWidth = this.maxWidth;
                }
            } else {
                // Several lines: the width of the widest line, with each line capped at maxWidth.
                this.textWidth = 0;
                lines = this.text.split("\n");

                for (int i = 0; i < lines.length; ++i) {
                    int rw;

                    if (this.textPaint.measureText(lines[i]) < this.maxWidth) {
                        rw = (int) this.textPaint.measureText(lines[i]);
                    } else {
                        rw = this.maxWidth;
                    }

                    if (rw > this.textWidth) {
                        this.textWidth = rw;
                    }
                }
            }

            this.textWidth += 18;
            return this.textWidth;
        }
    }

    public int getHeight() {
        // lastText is shared with getWidth. Whichever method sees a new text first marks the other
        // dirty, so both are measured again for it.
        if (this.text.equals(this.lastText) && !this.heightDirty) {
            return this.textHeight;
        } else {
            this.widthDirty |= !this.text.equals(this.lastText);
            this.lastText = this.text;
            this.heightDirty = false;
            String[] lines = this.lastText.split("\n");
            int totalRows = 0;

            // Lines wider than maxWidth wrap onto several rows
            for (int i = 0; i < lines.length; ++i) {
                // Rows are ceil(width / maxWidth), so 450 pixels with a maxWidth of 200 gives 3.
                // An empty line gives 0 and still counts as one row.
                int lineRows = (int) Math.ceil((double) (this.textPaint.measureText(lines[i]) / (float) this.maxWidth));
                if (lineRows > 1) {
                    totalRows += lineRows;
                } else {
                    ++totalRows;
                }
            }

            // String.split drops trailing empty strings, so without this a final newline would add
            // no row.
            if (this.text.endsWith("\n")) {
                ++totalRows;
            }

            // Example: 3 rows with a font spacing of 30 give 90 + 16 = 106.
            this.textHeight = (int) ((float) totalRows * this.textPaint.getFontSpacing()) + 16;
            return this.textHeight;
        }
    }

    public void draw(Canvas canvas) {
        Matrix matrix = this.matrix;
        canvas.save();
        canvas.concat(matrix);
        float x;
        float y;

        // bounds is fixed at construction, so this holds only while the width is unchanged. The
        // layout is then centered vertically in the current height, and otherwise in bounds.
        if (this.bounds.width() == this.getWidth()) {
            x = 0.0F;
            y = (float) (this.getHeight() / 2 - this.layout.getHeight() / 2);
        } else {
            x = (float) this.bounds.left;
            y = (float) (this.bounds.height() / 2 + this.bounds.top - this.layout.getHeight() / 2);
        }

        canvas.translate(x, y);
        this.layout.draw(canvas);
        canvas.restore();
    }

    public int getMinimumWidth() {
        // Twelve twenty-fifths of the cached width, so 100 gives 48. It reads textWidth without
        // measuring again.
        return this.textWidth * 12 / 25;
    }

    public final float scaleToDensity(float value) {
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        return value * dm.scaledDensity;
    }

    public TextSticker refreshLayout() {
        String text = this.text;
        // Null or empty text keeps the previous layout.
        if (text != null && text.length() > 0) {
            this.layout = new StaticLayout(this.text, this.textPaint, this.getWidth(), this.alignment, this.lineSpacing, 0.0F, true);
        }

        return this;
    }
}
