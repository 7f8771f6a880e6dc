/*
 * Draws a success tick by turning the canvas 45 degrees about the view centre and painting two
 * rounded bars, a horizontal one leftLength long and a vertical one rightLength long, that meet at
 * one end. All sizes are dp values converted by dpToPx, which reads the display density once and
 * caches it.
 */
package com.galvania.file.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvania.file.R;

public class SuccessTickView extends View {
  public Paint strokePaint;
  /**
   * -1 means the density has not been read yet. It is declared before the dimension fields because
   * their initializers run in order and call dpToPx before the constructor body runs.
   */
  public float density = -1;

  public final float roundRadius = dpToPx(1.2f);
  public final float strokeWidth = dpToPx(3.0f);
  public final float shortLength = dpToPx(15f);
  public final float longLength = dpToPx(25);

  public float leftLength;
  public float rightLength;

  public SuccessTickView(Context context, AttributeSet attrs) {
    super(context, attrs);
    dpToPx(3.3f);
    dpToPx(6.7f);
    strokePaint = new Paint();
    strokePaint.setColor(getResources().getColor(R.color.success_stroke_color));
    leftLength = shortLength;
    rightLength = longLength;
  }

  public float dpToPx(float dp) {
    if (this.density == -1) {
      this.density = getResources().getDisplayMetrics().density;
    }

    // Adds 0.5 before returning, so 15 dp at density 2 gives 30.5.
    return (dp * this.density + 0.5f);
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);

    int width = getWidth();
    int height = getHeight();

    // Both bars are drawn in this rotated space, so the horizontal bar ends up diagonal on screen.
    canvas.rotate(45, width / 2, height / 2);

    final float rightDownX = (int) (width / 1.2);
    final float rightDownY = (int) (height / 1.4);

    RectF leftSide = new RectF();
    leftSide.right = (shortLength + rightDownX) / 2 + strokeWidth - 1;
    leftSide.left = leftSide.right - leftLength;

    leftSide.top = (rightDownY + longLength) / 2;
    leftSide.bottom = leftSide.top + strokeWidth;
    canvas.drawRoundRect(leftSide, roundRadius, roundRadius, strokePaint);

    RectF rightSide = new RectF();
    rightSide.bottom = (rightDownY + longLength) / 2 + strokeWidth - 1;
    rightSide.left = (rightDownX + shortLength) / 2;
    rightSide.right = rightSide.left + strokeWidth;
    rightSide.top = rightSide.bottom - rightLength;
    canvas.drawRoundRect(rightSide, roundRadius, roundRadius, strokePaint);
  }
}
