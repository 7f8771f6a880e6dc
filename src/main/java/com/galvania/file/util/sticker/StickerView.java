/*
 * Holds a list of stickers in a FrameLayout, draws them over the children, and lets the user drag,
 * pinch-scale and rotate, or tap the current sticker, with corner icons whose listeners handle
 * their own gestures. onInterceptTouchEvent records the down point and claims the gesture when an
 * icon or sticker lies under it. onTouchEvent then chooses a mode on down or second-finger down
 * and rebuilds the sticker matrix on each move from downMatrix, the matrix saved at down. Icon hit
 * tests use positions that configIconMatrix writes during dispatchDraw, so an icon can only be hit
 * after it has been drawn. Listener events are cast to StickerViewListener and mostly logged.
 */
package com.galvania.file.util.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.galvania.file.R;

import app.scanner.core.Styleables;
import app.ui.document.StickerViewListener;
import app.image.BitmapLoader;
import app.share.sticker.DeleteHandler;
import app.share.sticker.DrawableSticker;
import app.share.sticker.FlipHandler;
import app.share.sticker.ImageSticker;
import app.share.sticker.ScaleRotateHandler;
import app.share.sticker.Sticker;
import app.share.sticker.StickerPostTask;
import app.share.sticker.TextSticker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StickerView extends FrameLayout {

    /**
     * Two ACTION_UP events closer together than this many milliseconds count as a double tap.
     */
    private static final int DEFAULT_MIN_CLICK_DELAY_TIME = 200;

    /**
     * Drawn in list order, so the last element is on top. findCurrentSticker scans from the end so
     * that the topmost sticker under the finger wins, and bringToFrontOnTouch moves the touched
     * sticker to the end.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * drawableIcons are used while currentSticker.visible is true and textIcons otherwise.
     * initDefaultIcons puts the same three DrawableSticker objects in both lists, so their
     * matrices and hit positions are shared.
     */
    public final List<DrawableSticker> drawableIcons = new ArrayList<>(4);
    public final List<DrawableSticker> textIcons = new ArrayList<>(4);
    public final Paint borderPaint = new Paint();
    public final RectF viewBounds = new RectF();
    /**
     * Every move resets transformMatrix to this snapshot before applying the total change since
     * the gesture began, so changes do not build up from one event to the next.
     */
    public final Matrix downMatrix = new Matrix();
    public final Matrix transformMatrix = new Matrix();

    public Sticker currentSticker;
    public boolean locked;
    public boolean constrained;
    public final boolean bringToFrontOnTouch;
    public final boolean drawIcons;
    public final boolean drawBorder;
    public OnStickerOperationListener onStickerOperationListener;
    public float downX;
    public float downY;
    /**
     * Four corners as x,y pairs: originalPoints receives getCornerPoints, and stickerPoints holds
     * those corners mapped through the sticker matrix.
     */
    public final float[] stickerPoints;
    public final float[] originalPoints;
    public final float[] tempPoint;
    public final PointF stickerCenter;
    public final float[] touchPoint;
    public DrawableSticker touchedIcon;
    /**
     * Pivot for two-finger scale and rotate. On ACTION_DOWN it is filled from the current sticker,
     * or set to (0,0) when none is selected. On ACTION_POINTER_DOWN it becomes the midpoint of the
     * first two pointers.
     */
    public PointF midPoint;
    public float oldDistance;
    public float oldRotation;

    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_WITH_TWO_FINGER = 2;
    private static final int MODE_ICON = 3;
    /**
     * 0 means idle; the MODE_ constants mark the active gesture, and ACTION_UP briefly sets 4
     * after a tap.
     */
    public int mode;
    public long lastClickTime;
    public int minClickDelayTime;
    /**
     * A touch that moves less than this many pixels on both axes between down and up counts as a
     * tap.
     */
    public final int touchSlop;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Scratch buffers allocated once and reused on every draw and touch event.
        this.stickerPoints = new float[8];
        this.originalPoints = new float[8];
        this.tempPoint = new float[2];
        stickerCenter = new PointF();
        touchPoint = new float[2];
        this.midPoint = new PointF();
        this.oldDistance = 0.0F;
        this.oldRotation = 0.0F;
        this.mode = 0;
        this.lastClickTime = 0L;

        minClickDelayTime = DEFAULT_MIN_CLICK_DELAY_TIME;

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, Styleables.stickerView);
            drawIcons = a.getBoolean(R.styleable.StickerView_showIcons, false);
            drawBorder = a.getBoolean(R.styleable.StickerView_showBorder, false);
            bringToFrontOnTouch = a.getBoolean(R.styleable.StickerView_bringToFrontCurrentSticker, false);
            borderPaint.setAntiAlias(true);
            TypedValue outValue = new TypedValue();
            // The border colour falls back to the theme's skin_startColor, and the alpha falls
            // back to 128, about half opacity.
            getContext().getTheme().resolveAttribute(R.attr.skin_startColor, outValue, true);
            borderPaint.setColor(a.getColor(R.styleable.StickerView_borderColor, outValue.data));
            borderPaint.setAlpha(a.getInteger(R.styleable.StickerView_borderAlpha, 128));
            borderPaint.setStrokeWidth(5);
            initDefaultIcons();
        } finally {
            // Recycled in finally so that the TypedArray is released even if reading an attribute
            // throws.
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * Placement needs the view's size, so before the first layout the add is posted as a
     * StickerPostTask carrying the same sticker and position 1. Position 1 sets none of the bits
     * that addStickerAt tests, so the sticker is centred.
     */
    public StickerView addSticker(Sticker sticker) {
        if (isLaidOut()) {
            addStickerAt(sticker, 1);
        } else {
            post(new StickerPostTask(this, sticker, 1));
        }

        return this;
    }

    /**
     * Bits of position pick the spot within the free space: 2 puts the sticker a quarter of the
     * way down, 16 three quarters, and otherwise halfway; 4 and 8 do the same across. Example:
     * view 1000 wide, sticker 200, bit 4 gives an x offset of (1000 - 200) / 4 = 200. A sticker
     * larger than the view gets a negative offset. The offset is added to the sticker's existing
     * matrix, and the sticker becomes current and is drawn on top.
     */
    public void addStickerAt(Sticker sticker, int position) {
        float offsetX = (float) this.getWidth() - sticker.getWidth();
        float offsetY = (float) this.getHeight() - sticker.getHeight();
        if ((position & 2) > 0) {
            offsetY /= 4.0F;
        } else if ((position & 16) > 0) {
            offsetY *= 0.75F;
        } else {
            offsetY /= 2.0F;
        }

        if ((position & 4) > 0) {
            offsetX /= 4.0F;
        } else if ((position & 8) > 0) {
            offsetX *= 0.75F;
        } else {
            offsetX /= 2.0F;
        }

        sticker.matrix.postTranslate(offsetX, offsetY);
        this.currentSticker = sticker;
        this.stickers.add(sticker);
        if (this.onStickerOperationListener != null) {
            // The cast requires the listener to be a StickerViewListener and throws
            // ClassCastException otherwise; the event itself is only logged.
            Objects.requireNonNull((StickerViewListener) this.onStickerOperationListener);
            Log.d("SignatureFragment", "onStickerAdded");
        }

        this.invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers appear over them.
        super.dispatchDraw(canvas);

        for (int i = 0; i < this.stickers.size(); ++i) {
            Sticker sticker = this.stickers.get(i);
            if (sticker instanceof ImageSticker) {
                ImageSticker imageSticker = (ImageSticker) sticker;
                // A type 1 sticker reloads its bitmap from filePath on every draw; other types use
                // the bitmap they hold.
                Bitmap bitmap = imageSticker.type == 1 ? BitmapLoader.loadBitmap(imageSticker.filePath) : imageSticker.bitmap;
                if (bitmap == null && imageSticker.type == 1) {
                    // Removed, not drawn, and no longer current; the index steps back so the next
                    // sticker is not skipped.
                    stickers.remove(i--);
                    if (currentSticker == sticker) currentSticker = null;
                    continue;
                }
            }
            if (sticker != null) {
                sticker.draw(canvas);
            }
        }

        // The border and icons are drawn only for the current sticker, and only while the view is
        // unlocked.
        if (this.currentSticker != null && !this.locked && (this.drawBorder || this.drawIcons)) {
            float[] point = this.stickerPoints;
            this.currentSticker.getCornerPoints(this.originalPoints);
            this.currentSticker.matrix.mapPoints(point, this.originalPoints);
            float x1 = point[0];
            float y1 = point[1];
            float x2 = point[2];
            float y2 = point[3];
            float x3 = point[4];
            float y3 = point[5];
            float x4 = point[6];
            float y4 = point[7];
            float rotation;
            if (this.drawBorder) {
                // The lines join corners 1–2, 1–3, 2–4 and 3–4, which outlines the box when
                // getCornerPoints gives two rows of two corners.
                canvas.drawLine(x1, y1, x2, y2, this.borderPaint);
                canvas.drawLine(x1, y1, x3, y3, this.borderPaint);
                canvas.drawLine(x2, y2, x4, y4, this.borderPaint);
                canvas.drawLine(x4, y4, x3, y3, this.borderPaint);
            }

            if (this.drawIcons) {
                // Direction in degrees of the edge from corner 3 to corner 4. If corner 3 is at
                // (0,100) and corner 4 at (100,100), the result is 0 and the icons are not turned.
                rotation = this.angle(x4, y4, x3, y3);
                if (currentSticker.visible) {
                    for (int i = 0; i < this.drawableIcons.size(); ++i) {
                        DrawableSticker icon = this.drawableIcons.get(i);
                        // flags chooses the mapped corner that the icon is centred on. For any
                        // other value the icon keeps the matrix from its last configuration.
                        switch (icon.flags) {
                            case 0:
                                this.configIconMatrix(icon, x1, y1, rotation);
                                break;
                            case 1:
                                this.configIconMatrix(icon, x2, y2, rotation);
                                break;
                            case 2:
                                this.configIconMatrix(icon, x3, y3, rotation);
                                break;
                            case 3:
                                this.configIconMatrix(icon, x4, y4, rotation);
                        }

                        // save and restore keep each icon's matrix from affecting the next icon or
                        // later drawing.
                        canvas.save();
                        canvas.concat(icon.matrix);
                        icon.drawable.setBounds(icon.bounds);
                        icon.drawable.draw(canvas);
                        canvas.restore();
                    }
                } else {
                    for (int i = 0; i < this.textIcons.size(); ++i) {
                        DrawableSticker icon = this.textIcons.get(i);
                        switch (icon.flags) {
                            case 0:
                                this.configIconMatrix(icon, x1, y1, rotation);
                                break;
                            case 1:
                                this.configIconMatrix(icon, x2, y2, rotation);
                                break;
                            case 2:
                                this.configIconMatrix(icon, x3, y3, rotation);
                                break;
                            case 3:
                                this.configIconMatrix(icon, x4, y4, rotation);
                                break;
                            // Only the text-icon list handles 4: the icon sits at corner 4's x,
                            // halfway between corners 2 and 4 in y.
                            case 4:
                                this.configIconMatrix(icon, x4, (y2 + y4) / 2.0F, rotation);
                        }
                        canvas.save();
                        canvas.concat(icon.matrix);
                        icon.drawable.setBounds(icon.bounds);
                        icon.drawable.draw(canvas);
                        canvas.restore();
                    }
                }
            }
        }
    }


    /**
     * Builds black-tinted close, scale and flip icons, wires each to its handler (DeleteHandler,
     * ScaleRotateHandler, FlipHandler), and replaces the contents of both icon lists with them. It
     * needs the context's drawables, so it runs at the end of the constructor.
     */
    public void initDefaultIcons() {
        Drawable d_close = getContext().getDrawable(R.drawable.sticker_ic_close);
        d_close.setTint(getContext().getResources().getColor(R.color.black));
        DrawableSticker close = new DrawableSticker(d_close, 0);
        close.listener = new DeleteHandler();

        Drawable d_scale = getContext().getDrawable(R.drawable.sticker_ic_scale);
        d_scale.setTint(getContext().getResources().getColor(R.color.black));
        DrawableSticker scale = new DrawableSticker(d_scale, 3);
        scale.listener = new ScaleRotateHandler();

        Drawable d_flip = getContext().getDrawable(R.drawable.sticker_ic_flip);
        d_flip.setTint(getContext().getResources().getColor(R.color.black));
        DrawableSticker flip = new DrawableSticker(d_flip, 1);
        flip.listener = new FlipHandler();

        drawableIcons.clear();
        drawableIcons.add(close);
        drawableIcons.add(scale);
        drawableIcons.add(flip);

        textIcons.clear();
        textIcons.add(close);
        textIcons.add(scale);
        textIcons.add(flip);
    }

    /**
     * The icon is rotated about its own centre, then moved so that the centre lands on (x, y). A
     * 40 px icon at x = 100 is shifted by 80. translateX and translateY are kept for hit testing.
     */
    public void configIconMatrix(DrawableSticker icon, float x, float y, float rotation) {
        icon.translateX = x;
        icon.translateY = y;
        icon.matrix.reset();
        icon.matrix.postRotate(rotation, icon.getWidth() / 2, icon.getHeight() / 2);
        icon.matrix.postTranslate(x - icon.getWidth() / 2, y - icon.getHeight() / 2);
    }

    /**
     * An icon is hit if the down point lies within twice icon.borderWidth of its last drawn centre.
     * Squared distances avoid a square root: borderWidth 30 gives a radius of 60 and a limit of
     * 3600. The first icon in list order wins, and with no current sticker the result is null.
     */
    public DrawableSticker findCurrentIconTouched() {
        if (currentSticker != null) {
            if (currentSticker.visible) {
                for (DrawableSticker icon : drawableIcons) {
                    float x = icon.translateX - this.downX;
                    float y = icon.translateY - this.downY;
                    float distance_pow_2 = x * x + y * y;

                    if (distance_pow_2 <= Math.pow(icon.borderWidth + icon.borderWidth, 2.0)) {
                        return icon;
                    }
                }
            } else {
                for (DrawableSticker icon : textIcons) {
                    float x = icon.translateX - this.downX;
                    float y = icon.translateY - this.downY;
                    float distance_pow_2 = x * x + y * y;

                    if (distance_pow_2 <= Math.pow(icon.borderWidth + icon.borderWidth, 2.0)) {
                        return icon;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Writes into the sticker's own scratch arrays: the unrotated touch point ends up in
     * sticker.center and the box in sticker.boundsRect. Scale and translation are kept, so the
     * test is against the sticker's upright outline.
     */
    public boolean isInsideSticker(Sticker sticker, float x, float y) {
        this.touchPoint[0] = x;
        this.touchPoint[1] = y;
        // Undo the sticker's rotation on its corners and on the touch point, then test the point against the corners' bounding box.
        Matrix unrotate = new Matrix();
        sticker.matrix.getValues(sticker.matrixValues);
        double skew = sticker.matrixValues[1];
        sticker.matrix.getValues(sticker.matrixValues);
        unrotate.setRotate(-(float) Math.toDegrees(-Math.atan2(skew, sticker.matrixValues[0])));
        sticker.getCornerPoints(sticker.boundsPoints);
        sticker.matrix.mapPoints(sticker.mappedPoints, sticker.boundsPoints);
        unrotate.mapPoints(sticker.cornerPoints, sticker.mappedPoints);
        unrotate.mapPoints(sticker.center, this.touchPoint);
        RectF rect = sticker.boundsRect;
        float[] corners = sticker.cornerPoints;
        // Starting from an inverted box lets the first corner set all four edges.
        rect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < corners.length; i += 2) {
            // Rounding to tenths means 99.96 becomes 100.0, which keeps tiny float differences off
            // the box edges.
            float cornerX = Math.round(corners[i - 1] * 10.0F) / 10.0F;
            float cornerY = Math.round(corners[i] * 10.0F) / 10.0F;
            if (cornerX < rect.left) {
                rect.left = cornerX;
            }
            if (cornerY < rect.top) {
                rect.top = cornerY;
            }
            if (cornerX > rect.right) {
                rect.right = cornerX;
            }
            if (cornerY > rect.bottom) {
                rect.bottom = cornerY;
            }
        }
        rect.sort();
        // RectF.contains counts the left and top edges but not the right and bottom ones, and an
        // empty box contains no point.
        return sticker.boundsRect.contains(sticker.center[0], sticker.center[1]);
    }

    /**
     * Returns false and only logs if the sticker is not in the list. Otherwise it clears the
     * selection when the removed sticker was current and redraws.
     */
    public boolean remove(Sticker sticker) {
        if (this.stickers.contains(sticker)) {
            this.stickers.remove(sticker);
            if (this.onStickerOperationListener != null) {
                Objects.requireNonNull((StickerViewListener) this.onStickerOperationListener);
                Log.d("SignatureFragment", "onStickerDeleted");
            }

            if (this.currentSticker == sticker) {
                this.currentSticker = null;
            }

            this.invalidate();
            return true;
        } else {
            Log.d("StickerView", "remove: the sticker is not in this StickerView");
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, stickers ignore touches and FrameLayout handles them.
        if (this.locked) {
            return super.onTouchEvent(event);
        } else {
            boolean onTouch = true;
            int action = event.getActionMasked();
            long currentTime;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    this.mode = MODE_DRAG;
                    this.downX = event.getX();
                    this.downY = event.getY();
                    if (this.currentSticker == null) {
                        this.midPoint.set(0.0F, 0.0F);
                    } else {
                        // The sticker's mapPoints fills midPoint, with tempPoint and touchPoint as
                        // scratch. The distance and angle below are measured from it to the down
                        // point.
                        this.currentSticker.mapPoints(this.midPoint, tempPoint, touchPoint);
                    }

                    this.oldDistance = this.distance(this.midPoint.x, this.midPoint.y, this.downX, this.downY);
                    this.oldRotation = this.angle(this.midPoint.x, this.midPoint.y, this.downX, this.downY);
                    // Icons are checked first, so touching an icon keeps the current sticker even
                    // if another sticker lies under the finger. Otherwise the selection is
                    // replaced by whatever sticker is under the finger, or by null.
                    this.touchedIcon = this.findCurrentIconTouched();
                    if (this.touchedIcon != null) {
                        this.mode = MODE_ICON;
                        if (this.touchedIcon.listener != null) {
                            this.touchedIcon.listener.onTouchDown(this, event);
                        }
                    } else {
                        this.currentSticker = this.findCurrentSticker();
                    }

                    if (this.currentSticker != null) {
                        // Taken after the icon's onTouchDown, so any change that listener makes is
                        // part of the baseline for later moves.
                        this.downMatrix.set(this.currentSticker.matrix);
                        // Moving it to the end draws it on top and makes findCurrentSticker find
                        // it first.
                        if (this.bringToFrontOnTouch) {
                            this.stickers.remove(this.currentSticker);
                            this.stickers.add(this.currentSticker);
                        }

                        if (this.onStickerOperationListener != null) {
                            Objects.requireNonNull((StickerViewListener) this.onStickerOperationListener);
                            Log.d("SignatureFragment", "onStickerTouchedDown");
                        }
                    }

                    // With nothing hit, returning false gives up the rest of the gesture. The
                    // fragment's sticker view is redrawn so that a cleared selection disappears.
                    if ((this.touchedIcon == null && this.currentSticker == null)) {
                        if (this.onStickerOperationListener != null) {
                            ((StickerViewListener) this.onStickerOperationListener).fragment.stickerView.invalidate();
                        }
                        onTouch = false;
                    } else {
                        this.invalidate();
                    }

                    if (!onTouch) {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    //유저가 screen 터치로 선택을 한 경우
                    currentTime = SystemClock.uptimeMillis();
                    // Icon listeners receive the up event only if the gesture stayed in icon mode.
                    if (this.mode == MODE_ICON && this.touchedIcon != null && this.currentSticker != null
                            && this.touchedIcon.listener != null) {
                        this.touchedIcon.listener.onTouchUp(this, event);
                    }


                    // A tap: drag mode, movement within touchSlop on both axes, and a sticker
                    // selected.
                    if (this.mode == MODE_DRAG && Math.abs(event.getX() - this.downX) < touchSlop && Math.abs(event.getY() - this.downY) < touchSlop && this.currentSticker != null) {
                        Sticker clicked = this.currentSticker;
                        // Leaving MODE_DRAG here stops the drag-finished branch below from running
                        // for a tap. The mode is reset to 0 at the end of this case either way.
                        this.mode = 4;
                        if (this.onStickerOperationListener != null) {
                            StickerViewListener listener = (StickerViewListener) this.onStickerOperationListener;
                            // For a tapped text sticker, the matrix and flip flags of the fragment
                            // view's current sticker are copied onto it, and it takes that
                            // sticker's place in the list and becomes current.
                            if (clicked instanceof TextSticker) {
                                StickerView stickerView = listener.fragment.stickerView;
                                if (stickerView.currentSticker != null) {
                                    clicked.matrix.set(stickerView.currentSticker.matrix);
                                    Sticker previous = stickerView.currentSticker;
                                    clicked.flippedY = previous.flippedY;
                                    clicked.flippedX = previous.flippedX;
                                    int index = stickerView.stickers.indexOf(previous);
                                    stickerView.stickers.set(index, clicked);
                                    stickerView.currentSticker = clicked;
                                    stickerView.invalidate();
                                }
                                listener.fragment.stickerView.invalidate();
                            }
                            Log.d("SignatureFragment", "onStickerClicked");
                        }

                        // lastClickTime is set on every ACTION_UP, drags included. Ups at 1000 and
                        // 1150 ms give 150 < 200, so tapping a text sticker twice that fast opens
                        // the input dialog.
                        if (currentTime - lastClickTime < minClickDelayTime && this.onStickerOperationListener != null) {
                            Sticker selected = this.currentSticker;
                            StickerViewListener listener = (StickerViewListener) this.onStickerOperationListener;
                            Log.d("SignatureFragment", "onDoubleTapped: double tap will be with two click");
                            if (selected instanceof TextSticker) {
                                listener.fragment.showInputDialog(Boolean.FALSE);
                            }
                        }
                    }

                    if (this.mode == MODE_DRAG && this.currentSticker != null && this.onStickerOperationListener != null) {
                        Objects.requireNonNull((StickerViewListener) this.onStickerOperationListener);
                        Log.d("SignatureFragment", "onStickerDragFinished");
                    }

                    this.mode = 0;
                    this.lastClickTime = currentTime;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.mode == MODE_DRAG && this.currentSticker != null) {
                        // Drag: the new matrix is the down-time matrix shifted by the total finger
                        // movement since down.
                        this.transformMatrix.set(this.downMatrix);
                        this.transformMatrix.postTranslate(event.getX() - this.downX, event.getY() - this.downY);
                        this.currentSticker.matrix.set(this.transformMatrix);
                        // When constrained, the point that the sticker's mapPoints writes into
                        // stickerCenter is pushed back inside 0..width and 0..height. A point at x
                        // = -30 gets +30, and one at x = width + 10 gets -10.
                        if (this.constrained && this.currentSticker != null) {

                            int width = getWidth();
                            int height = getHeight();
                            this.currentSticker.mapPoints(stickerCenter, this.tempPoint, touchPoint);
                            float tmpOffsetX = 0.0F;
                            float tmpOffsetY = 0.0F;
                            if (stickerCenter.x > width) {
                                tmpOffsetX = width - stickerCenter.x;
                            } else if (stickerCenter.x < 0.0F) {
                                tmpOffsetX = -stickerCenter.x;
                            }

                            if (stickerCenter.y > height) {
                                tmpOffsetY = height - stickerCenter.y;
                            } else if (stickerCenter.y < 0.0F) {
                                tmpOffsetY = -stickerCenter.y;
                            }

                            this.currentSticker.matrix.postTranslate(tmpOffsetX, tmpOffsetY);
                        }
                    } else if (this.mode == MODE_ZOOM_WITH_TWO_FINGER && this.currentSticker != null) {
                        float newDistance = this.getMultiTouchDistance(event);
                        float newRotation = this.getMultiTouchAngle(event);
                        this.transformMatrix.set(this.downMatrix);
                        // The scale is newDistance / oldDistance about midPoint: fingers moving
                        // from 100 to 150 px apart give 1.5. The rotation is the change in the
                        // angle between the two fingers.
                        this.transformMatrix.postScale(newDistance / this.oldDistance, newDistance / this.oldDistance, this.midPoint.x, this.midPoint.y);
                        this.transformMatrix.postRotate(newRotation - this.oldRotation, this.midPoint.x, this.midPoint.y);
                        float stickerWidth = this.currentSticker.getWidth();
                        // A transform that would make the sticker narrower than getMinimumWidth() is
                        // dropped, and the last accepted matrix stays.
                        if (!(this.currentSticker.getScale(this.transformMatrix) * stickerWidth < this.currentSticker.getMinimumWidth())) {
                            this.currentSticker.matrix.set(this.transformMatrix);
                        }
                    } else if (this.mode == MODE_ICON && this.currentSticker != null && this.touchedIcon != null && this.touchedIcon.listener != null) {
                        this.touchedIcon.listener.onTouchMove(this, event);
                    }

                    this.invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                default:
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Baseline distance and angle between the first two pointers, for the pinch
                    // that may follow.
                    this.oldDistance = this.getMultiTouchDistance(event);
                    this.oldRotation = this.getMultiTouchAngle(event);
                    if (event.getPointerCount() < 2) {
                        this.midPoint.set(0.0F, 0.0F);
                    } else {
                        float x = (event.getX(0) + event.getX(1)) / 2.0F;
                        float y = (event.getY(0) + event.getY(1)) / 2.0F;
                        this.midPoint.set(x, y);
                    }

                    // Pinch mode starts only when the second pointer lands inside the current
                    // sticker and the first finger's down point was not on an icon, because
                    // findCurrentIconTouched tests downX and downY.
                    if (this.currentSticker != null && this.isInsideSticker(this.currentSticker, event.getX(1), event.getY(1)) && this.findCurrentIconTouched() == null) {
                        this.mode = MODE_ZOOM_WITH_TWO_FINGER;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (this.mode == MODE_ZOOM_WITH_TWO_FINGER && this.currentSticker != null && this.onStickerOperationListener != null) {
                        Objects.requireNonNull((StickerViewListener) this.onStickerOperationListener);
                        Log.d("SignatureFragment", "onStickerZoomFinished");
                    }

                    // Lifting any finger ends the gesture, and the remaining finger does nothing
                    // until a new down.
                    this.mode = 0;
            }

            return true;
        }
    }

    /**
     * Straight-line distance: (0,0) to (3,4) gives 5.
     */
    public float distance(float x1, float y1, float x2, float y2) {
        double x = x1 - x2;
        double y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    public float getMultiTouchDistance(MotionEvent event) {
        // Returns 0 for a null event or fewer than two pointers.
        return event != null && event.getPointerCount() >= 2 ? this.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) : 0.0F;
    }

    /**
     * Angle in degrees, from -180 to 180, of the vector from (x2,y2) to (x1,y1). With y pointing
     * down, (0,10) from (0,0) gives 90.
     */
    public float angle(float x1, float y1, float x2, float y2) {
        double delta_y = y1 - y2;
        double delta_x = x1 - x2;
        return (float)(Math.toDegrees(Math.atan2(delta_y, delta_x)));
    }

    public float getMultiTouchAngle(MotionEvent event) {
        return event != null && event.getPointerCount() >= 2 ? this.angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) : 0.0F;
    }

    public Sticker getCurrentSticker() {
        return this.currentSticker;
    }

    public int getMinClickDelayTime() {
        return this.minClickDelayTime;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return this.onStickerOperationListener;
    }

    public int getStickerCount() {
        return this.stickers.size();
    }

    public List<Sticker> getStickers() {
        return this.stickers;
    }

    /**
     * Tests the stored down point against each sticker from the top of the draw order down; null
     * if none contains it.
     */
    public Sticker findCurrentSticker() {

        for (int i = this.stickers.size() - 1; i >= 0; --i) {
            if (this.isInsideSticker(this.stickers.get(i), this.downX, this.downY)) {
                return this.stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (this.locked) {
            return super.onInterceptTouchEvent(event);
        } else if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(event);
        } else {
            this.downX = event.getX();
            this.downY = event.getY();
            return this.findCurrentIconTouched() != null || this.findCurrentSticker() != null;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            this.viewBounds.left = left;
            this.viewBounds.top = top;
            this.viewBounds.right = right;
            this.viewBounds.bottom = bottom;
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Copies the given icons into this view's own list, replacing the old ones, and redraws.
     */
    public void setDrawableStickerIcons(List<DrawableSticker> icons) {
        this.drawableIcons.clear();
        this.drawableIcons.addAll(icons);
        this.invalidate();
    }

    public void setTextStickerIcons(List<DrawableSticker> icons) {
        this.textIcons.clear();
        this.textIcons.addAll(icons);
        this.invalidate();
    }

    /**
     * Has no methods; events are sent by casting the listener to StickerViewListener.
     */
    public interface OnStickerOperationListener {
    }
}
