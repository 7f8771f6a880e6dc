package com.galvania.file.util.sticker.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.share.sticker.effect.EffectSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Paint surface over a page bitmap. Strokes go into the latest effect layer (a color or an image
 * brush); an eraser stroke goes into every layer and clears strokes only, never the page. Every
 * finished stroke is one history step for undo and redo.
 */
public class GraffitiOverlayView extends View {

    /**
     * Reports the undo/redo state, as getPaintSize gives it: 0 neither, 1 undo only, 2 both,
     * 3 redo only.
     */
    public interface PaintSizeListener {
        void onStepChanged(int step);
    }

    /** One stroke, with the paint it was drawn with. */
    public static class Stroke {
        public final Path path = new Path();
        public final Paint paint;

        public Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    /** The strokes drawn with one effect; drawn into its own layer so erasing stays inside it. */
    public static class Layer {
        public final EffectSpec spec;
        public final List<Stroke> paths = new ArrayList<>();

        public Layer(EffectSpec spec) {
            this.spec = spec;
        }
    }

    public final List<Layer> layers = new ArrayList<>();
    public final List<HolderItem> history = new ArrayList<>();
    /** The last applied history entry; -1 when there is nothing to undo. */
    public int historyIndex = -1;
    /** Where the page bitmap is drawn, in view coordinates. */
    public final RectF bitmapRect = new RectF();
    public PaintSizeListener paintSizeListener;

    public Bitmap bitmap;
    public int paintColor = Color.BLACK;
    public int paintWidth = 20;
    public int eraserWidth = 20;
    public boolean erase;
    public Stroke currentStroke;
    public HolderItem currentItem;
    public float lastX;
    public float lastY;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GraffitiOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateBitmapRect();
        invalidate();
    }

    /** Later strokes use this effect; choosing a brush leaves the eraser. */
    public void addEffectLayer(EffectSpec spec) {
        layers.add(new Layer(spec));
        erase = false;
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setPaintWidth(int width) {
        paintWidth = width;
    }

    public void setErase(boolean erase) {
        this.erase = erase;
    }

    /** Sets the eraser width and switches the eraser on. */
    public void setEraserWidth(int width) {
        eraserWidth = width;
        erase = true;
    }

    public void setPaintSizeListener(PaintSizeListener listener) {
        paintSizeListener = listener;
    }

    /** The undo/redo state: 0 neither, 1 undo only, 2 both, 3 redo only. */
    public int getPaintSize() {
        boolean canUndo = historyIndex >= 0;
        boolean canRedo = historyIndex < history.size() - 1;
        if (canUndo) {
            return canRedo ? 2 : 1;
        }
        return canRedo ? 3 : 0;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBitmapRect();
    }

    /** Fits the bitmap into the view, centred, keeping its aspect ratio. */
    public void updateBitmapRect() {
        int w = getWidth();
        int h = getHeight();
        if (bitmap == null || w == 0 || h == 0) {
            bitmapRect.set(0, 0, w, h);
            return;
        }
        float scale = Math.min(w * 1f / bitmap.getWidth(), h * 1f / bitmap.getHeight());
        float dw = bitmap.getWidth() * scale;
        float dh = bitmap.getHeight() * scale;
        bitmapRect.set((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
    }

    /** Draws the page (when drawBitmap) and then every layer's strokes. */
    public void drawLayers(Canvas canvas, boolean drawBitmap) {
        if (drawBitmap && bitmap != null) {
            canvas.drawBitmap(bitmap, null, bitmapRect, bitmapPaint);
        }
        for (Layer layer : layers) {
            int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
            for (Stroke stroke : layer.paths) {
                canvas.drawPath(stroke.path, stroke.paint);
            }
            canvas.restoreToCount(count);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawLayers(canvas, true);
    }

    public Paint newStrokePaint(Layer layer) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (erase) {
            paint.setStrokeWidth(eraserWidth);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(paintWidth);
            if (layer.spec.type == EffectSpec.EffectType.IMAGE && layer.spec.image != null) {
                paint.setShader(new BitmapShader(layer.spec.image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            } else {
                paint.setColor(paintColor);
            }
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (layers.isEmpty()) {
                    addEffectLayer(new EffectSpec(EffectSpec.EffectType.COLOR));
                }
                Layer layer = layers.get(layers.size() - 1);
                currentStroke = new Stroke(newStrokePaint(layer));
                currentStroke.path.moveTo(x, y);
                if (erase) {
                    for (Layer l : layers) {
                        l.paths.add(currentStroke);
                    }
                } else {
                    layer.paths.add(currentStroke);
                }
                currentItem = new HolderItem(currentStroke, erase ? null : layer, erase);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(x, y);
                    currentStroke = null;
                    // A finished stroke drops the steps that were undone, then becomes the last.
                    while (history.size() > historyIndex + 1) {
                        history.remove(history.size() - 1);
                    }
                    history.add(currentItem);
                    historyIndex = history.size() - 1;
                    invalidate();
                    if (paintSizeListener != null) {
                        paintSizeListener.onStepChanged(getPaintSize());
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
