/*
 * Draws an editable quadrilateral over the view's padded content area and animates between display
 * modes. Each corner is kept twice: normalizedPoints as fractions of the content size and
 * controlPoints as pixel offsets from the content origin. syncPoints scales fractions to pixels,
 * moveActivePoint converts back, and both end in updateGeometry, which rebuilds the paths,
 * midpoints, angles and half-lengths that drawing and hit testing read. Content size stays zero
 * until onSizeChanged runs updateLayout. A ValueAnimator drives mode transitions, and touches drag
 * corners or whole edges in STATE_DRAW.
 */
package com.galvania.file.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.galvania.file.R;

import app.image.ImageUtils;

public class MarkerView extends View implements ValueAnimator.AnimatorUpdateListener {
    private static final String TAG = "MarkerView";
    private static final int STATE_NONE = 0;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_DRAW = 2;
    private static final int STATE_SHOW_OUTERMARKER = 3;
    private static final int STATE_LOADING = 4;
    private static final int STATE_TO_NORMAL_SHOW_EDGE = 5;
    private static final int STATE_SHOW_OLDEDGE_TO_LOADING = 6;
    private static final int STATE_LOADING_TO_NORMAL = 7;
    private static final int STATE_SHOW_EDGE_TO_NORMAL = 8;

    private static final int DURATION = 650;
    private static final int START_DELAY = 0;
    /**
     * Current drawing mode; onAnimationUpdate replaces it with targetMode when an animation
     * reaches its end, so a transition mode lasts one animation.
     */
    public int mode = STATE_NONE;
    public int targetMode = STATE_NORMAL;
    public Path edgePath;
    public Path opEdgePath;
    public boolean hasPoints;
    //đang kéo nét
    public boolean dragging;
    public PointF[] controlPoints; //vị trí các đỉnh quadrilateral thực tế

    public PointF[] normalizedPoints; //vị trí các đỉnh quadrilateral

    /**
     * Midpoint of edge i, which runs from corner i to corner (i + 1) mod 4; these serve as the
     * drag handles for whole edges.
     */
    public PointF[] midPoints;
    public float[] angles;    //góc của cạnh
    /**
     * Half of each edge's length in pixels, used to place the point where each edge segment stops
     * short of its midpoint handle.
     */
    public float[] halfLengths;
    public float density = 1.0f;//tỉ lệ
    public float handleSize;
    /**
     * -1 when nothing is grabbed, 0 to 3 for a corner, 4 to 7 for the edge that starts at corner
     * index - 4.
     */
    public int activeIndex;
    /**
     * Touch position when the drag began, in view coordinates; moves are applied as offsets from
     * it.
     */
    public float downX;
    public float downY;
    /**
     * Pixel position of the grabbed corner, or of an edge's first corner, when the drag began;
     * nextAnchor holds the edge's second corner.
     */
    public float anchorX;
    public float anchorY;
    public float nextAnchorX;
    public float nextAnchorY;
    /**
     * Maximum grab distance in pixels, compared in squared form in beginDrag.
     */
    public float touchRadius;

    /**
     * Scratch values for the edge being drawn in drawOuterMarker, rewritten for each edge.
     */
    public float tangentStartX;
    public float tangentStartY;
    public float tangentEndX;
    public float tangentEndY;

    //offset từ biên
    public int contentTop;
    public int contentBottom;
    public int contentLeft;
    public int contentRight;
    //kích thước của view
    public int contentWidth;
    public int contentHeight;
    /**
     * fraction and animatedValue both drop to 0 at each animation start and are forced to 1 at its
     * end; at rest they stay at 1, so steady modes draw fully.
     */
    public float fraction = 1.0f;
    public ValueAnimator animator;

    public float animatedValue = 1.0f;

    public Paint paint;   //bút vẽ nét
    public int edgeColor = 0xFFFF9500; //màu nét
    public int strokeColor = 0xFFFF9500; //màu nét thứ 2
    public boolean showGuides;// có cần hiển thị các đỉnh
    /**
     * The overshoot lets animatedValue pass 1 briefly; the draw methods clamp it for alpha, but
     * corner circles and midpoint handles scale with it unclamped and grow past full size before
     * settling.
     */
    public Interpolator interpolator = new OvershootInterpolator();
    //kích thước view
    public int viewWidth = 0;
    public int viewHeight = 0;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default corners in normalized terms are (0,1), (0,0), (1,0), (1,1): bottom-left,
        // top-left, top-right, bottom-right, since y grows downwards.
        controlPoints = new PointF[]{new PointF(0, 1), new PointF(0, 0), new PointF(1, 0), new PointF(1, 1)};
        hasPoints = false;
        midPoints = new PointF[]{new PointF(0, 0), new PointF(0, 0), new PointF(0, 0), new PointF(0, 0)};
        angles = new float[4];
        halfLengths = new float[4];
        showGuides = false;
        dragging = false;
        activeIndex = -1;
        // Pixel size of the dp_unit dimension; handleSize and touchRadius are multiples of it, so
        // a value of 3.0 gives 36 and 105 pixels.
        density = getContext().getResources().getDimension(R.dimen.dp_unit);
        handleSize = 12.0f * density;
        touchRadius = 35.0f * density;
        normalizedPoints = new PointF[]{new PointF(0, 1), new PointF(0, 0), new PointF(1, 0), new PointF(1, 1)};
        // Content size is still 0 here, so every controlPoint becomes (0,0) until onSizeChanged
        // rescales them.
        syncPoints();
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.scanner_text_color));
        paint.setStrokeWidth(2.0f * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        setWillNotDraw(false);
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(DURATION);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(this);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MarkerView);
            edgeColor = a.getColor(R.styleable.MarkerView_mvEdgeColor, edgeColor);
            strokeColor = a.getColor(R.styleable.MarkerView_mvAccentColor, strokeColor);
            showGuides = a.getBoolean(R.styleable.MarkerView_mvShowGuides, false);
            int nextMode = a.getInt(R.styleable.MarkerView_mvAnimateTo, 0);
            mode = a.getInt(R.styleable.MarkerView_mvStartMode, 0);
            // A start animation is chosen when mvAnimateTo is non-zero; the pair of start mode and
            // target picks the transition, and unlisted pairs leave mode as read while targetMode
            // still takes the new value.
            if (!(nextMode == 0 || animator.isRunning())) {
                targetMode = nextMode;
                switch (mode) {
                    case STATE_NONE:
                        if (nextMode == STATE_NORMAL) {
                            animateToMode(STATE_SHOW_OUTERMARKER);
                        } else if (nextMode == STATE_DRAW) {
                            // This transition waits 650 ms before starting, because the delay
                            // passed is DURATION as well.
                            startAnimation(STATE_LOADING, DURATION, DURATION, interpolator);
                        }
                        break;
                    case STATE_NORMAL:
                        if (nextMode == STATE_NONE) {
                            animateToMode(STATE_SHOW_EDGE_TO_NORMAL);
                        } else if (nextMode == STATE_DRAW) {
                            startAnimation(STATE_TO_NORMAL_SHOW_EDGE, DURATION, DURATION, interpolator);
                        }
                        break;
                    case STATE_DRAW:
                        if (nextMode == STATE_NONE) {
                            animateToMode(STATE_LOADING_TO_NORMAL);
                        } else if (nextMode == STATE_NORMAL) {
                            animateToMode(STATE_SHOW_OLDEDGE_TO_LOADING);
                        }
                        break;
                }
            }
            a.recycle();
        }
    }

    public final void startAnimation(int mode, int duration, int delay, Interpolator interpolator) {
        // end() jumps to the final value and runs onAnimationUpdate, which sets mode to
        // targetMode; assigning mode after it keeps the new transition's mode.
        if (animator.isRunning()) {
            animator.end();
        }
        this.mode = mode;
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setStartDelay(delay);
        // Resetting both progress values here means a redraw before the first animator frame
        // already starts from zero.
        fraction = 0.0f;
        animatedValue = 0.0f;
        animator.start();
    }

    public final void moveActivePoint(float x, float y) {
        int edge = 0;
        int index = activeIndex;
        // Drag offset from the down position; adding it to the anchors moves the grabbed point by
        // the finger's travel instead of snapping it under the finger.
        float dx = x - downX;
        float dy = y - downY;
        // Indexes 4 to 7 move an edge's two corners together; for example, index 7 is edge 3,
        // which moves corners 3 and 0.
        if (index > 3) {
            edge = index - 4;
            controlPoints[edge].x = anchorX + dx;
            controlPoints[edge].y = anchorY + dy;
            int next = edge == 3 ? 0 : edge + 1;
            controlPoints[next].x = nextAnchorX + dx;
            controlPoints[next].y = nextAnchorY + dy;
        } else if (index > -1) {
            controlPoints[index].x = anchorX + dx;
            controlPoints[index].y = anchorY + dy;
        }
        // Clamp every corner into 0..contentWidth by 0..contentHeight so no corner leaves the
        // content area.
        for (int i = 0; i < 4; i++) {
            if (controlPoints[i].x < 0.0f) {
                controlPoints[i].x = 0.0f;
            } else if (controlPoints[i].x > contentWidth) {
                controlPoints[i].x = contentWidth;
            }
            if (controlPoints[i].y < 0.0f) {
                controlPoints[i].y = 0.0f;
            } else if (controlPoints[i].y > contentHeight) {
                controlPoints[i].y = contentHeight;
            }
        }
        // Convert back to fractions, e.g. x 400 in 800 px of content gives 0.5, so getPoints
        // reports the edited shape and later resizes keep it.
        normalizedPoints[0].x = controlPoints[0].x / contentWidth;
        normalizedPoints[1].x = controlPoints[1].x / contentWidth;
        normalizedPoints[2].x = controlPoints[2].x / contentWidth;
        normalizedPoints[3].x = controlPoints[3].x / contentWidth;
        normalizedPoints[0].y = controlPoints[0].y / contentHeight;
        normalizedPoints[1].y = controlPoints[1].y / contentHeight;
        normalizedPoints[2].y = controlPoints[2].y / contentHeight;
        normalizedPoints[3].y = controlPoints[3].y / contentHeight;
        updateGeometry();
        invalidate();
    }

    public final void beginDrag(float x, float y) {
        dragging = true;
        downX = x;
        downY = y;
        // Hit testing uses content coordinates while downX and downY stay in view coordinates;
        // that is consistent because moveActivePoint uses only their differences.
        x -= contentLeft;
        y -= contentTop;
        // Squared distances avoid square roots; with touchRadius 105 px the starting limit is
        // 11025.
        float minDist = touchRadius * touchRadius;
        int bestIndex = -1;
        for (int i = 0; i < 4; i++) {
            float candDist = ((controlPoints[i].x - x) * (controlPoints[i].x - x)) + ((controlPoints[i].y - y) * (controlPoints[i].y - y));
            if (candDist < minDist) {
                bestIndex = i;
                minDist = candDist;
            }
        }
        // Midpoints are tested after corners against the best distance so far, so an edge wins
        // only when strictly nearer than every corner in range; if nothing is in range activeIndex
        // becomes -1 and moves change nothing.
        for (int i = 0; i < 4; i++) {
            float candDist = ((midPoints[i].x - x) * (midPoints[i].x - x)) + ((midPoints[i].y - y) * (midPoints[i].y - y));
            if (candDist < minDist) {
                bestIndex = i + 4;
                minDist = candDist;
            }
        }
        activeIndex = bestIndex;
        if (bestIndex > 3) {
            int edge = bestIndex - 4;
            anchorX = controlPoints[edge].x;
            anchorY = controlPoints[edge].y;
            // bestIndex is reused here for the edge's second corner; activeIndex already holds the
            // grabbed index.
            bestIndex = edge == 3 ? 0 : edge + 1;
            nextAnchorX = controlPoints[bestIndex].x;
            nextAnchorY = controlPoints[bestIndex].y;
        } else if (bestIndex > -1) {
            anchorX = controlPoints[bestIndex].x;
            anchorY = controlPoints[bestIndex].y;
        }
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int newMode;
        boolean invalid = true;
        fraction = animation.getAnimatedFraction();
        animatedValue = ((Float) animation.getAnimatedValue()).floatValue();
        // Each of the eight known modes needs a redraw per frame; STATE_NONE or any other value
        // skips it.
        switch (mode) {
            case STATE_NORMAL:
            case STATE_DRAW:
            case STATE_SHOW_OUTERMARKER:
            case STATE_LOADING:
            case STATE_TO_NORMAL_SHOW_EDGE:
            case STATE_SHOW_OLDEDGE_TO_LOADING:
            case STATE_LOADING_TO_NORMAL:
            case STATE_SHOW_EDGE_TO_NORMAL:
                break;
            default:
                invalid = false;
                break;
        }
        if (invalid) {
            invalidate();
        }
        // The final frame has fraction exactly 1; the switch to targetMode is synchronized on the
        // view, as setPoints is.
        if (fraction == 1.0f) {
            synchronized (this) {
                newMode = targetMode;
                animatedValue = 1.0f;
                fraction = 1.0f;
                mode = newMode;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until points have been set or guides are enabled.
        if (controlPoints != null && (showGuides || hasPoints)) {
            // STATE_DRAW and STATE_LOADING draw the handle overlay, STATE_NORMAL and
            // STATE_SHOW_OUTERMARKER the plain outline; transition modes fade one out with 1 -
            // fraction while the other follows animatedValue.
            switch (mode) {
                case STATE_NORMAL:
                    drawEdge(canvas, 1.0f);
                    return;
                case STATE_DRAW:
                    drawOuterMarker(canvas, 1.0f);
                    return;
                case STATE_SHOW_OUTERMARKER:
                    drawEdge(canvas, animatedValue);
                    return;
                case STATE_LOADING:
                    drawOuterMarker(canvas, animatedValue);
                    return;
                case STATE_TO_NORMAL_SHOW_EDGE:
                    if (hasPoints) {
                        drawEdge(canvas, 1.0f - fraction);
                    }
                    drawOuterMarker(canvas, animatedValue);
                    return;
                case STATE_SHOW_OLDEDGE_TO_LOADING:
                    if (hasPoints) {
                        drawEdge(canvas, animatedValue);
                    }
                    drawOuterMarker(canvas, 1.0f - fraction);
                    return;
                case STATE_LOADING_TO_NORMAL:
                    drawOuterMarker(canvas, 1.0f - fraction);
                    return;
                // This is the one case that leaves the switch, reaching the fading outline below;
                // every other case returns.
                case STATE_SHOW_EDGE_TO_NORMAL:
                    break;
                default:
                    return;
            }
            drawEdge(canvas, 1.0f - fraction);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false outside STATE_DRAW lets touches reach the views beneath.
        if (mode != STATE_DRAW) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beginDrag(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // Up applies the last position, then releases the grab.
                dragging = false;
                moveActivePoint(x, y);
                activeIndex = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                // A move with no drag in progress starts the drag here, for example when the down
                // event was not received.
                if (!dragging) {
                    beginDrag(x, y);
                    break;
                }
                moveActivePoint(x, y);
                break;
        }
        return true;
    }

    public synchronized void setPoints(float[] points) {
        // points follows the getPoints layout: four x fractions, then four y fractions.
        boolean newHasPoint = points != null && points.length == 8 && ImageUtils.isValidPoints(points);
        if (newHasPoint) {
            hasPoints = true;
            normalizedPoints[0].x = points[0];
            normalizedPoints[1].x = points[1];
            normalizedPoints[2].x = points[2];
            normalizedPoints[3].x = points[3];
            normalizedPoints[0].y = points[4];
            normalizedPoints[1].y = points[5];
            normalizedPoints[2].y = points[6];
            normalizedPoints[3].y = points[7];
            syncPoints();
            Log.d(TAG, "current marker: p[0] = (" + normalizedPoints[0].x + "; " + normalizedPoints[0].y + "), p[1] = (" + normalizedPoints[1].x + "; " + normalizedPoints[1].y + "), p[2] = (" + normalizedPoints[2].x + "; " + normalizedPoints[2].y + "), p[3] = (" + normalizedPoints[3].x + "; " + normalizedPoints[3].y + ")");
        } else if (hasPoints) {
            ImageUtils.resetPoints(normalizedPoints);
            syncPoints();
            hasPoints = false;
        } else {
            return;
        }
        // postInvalidate instead of invalidate lets this be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    /**
     * Builds the path lazily if no geometry update has run yet; getOpEdgePath does the same for
     * the dimming path.
     */
    private Path getEdgePath() {
        if (edgePath == null) {
            updateEdgePath();
        }
        return edgePath;
    }

    private Path getOpEdgePath() {
        if (opEdgePath == null) {
            updateOpEdgePath();
        }
        return opEdgePath;
    }

    public final void drawOuterMarker(Canvas canvas, float alpha) {
        Path opEdge = getOpEdgePath();
        // With EVEN_ODD, the area inside both the content rectangle and the quadrilateral is
        // covered twice and stays clear, so the black fill, at up to 102 of 255 alpha, dims only
        // what lies outside the shape.
        opEdge.setFillType(Path.FillType.EVEN_ODD);
        paint.setColor(Color.BLACK);
        paint.setAlpha((int) (102.0f * (alpha > 1.0f ? 1.0f : alpha > 0.0f ? alpha : 0.0f)));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(opEdge, paint);
        paint.setColor(strokeColor);
        paint.setAlpha((int) (255.0f * (alpha > 1.0f ? 1.0f : alpha > 0.0f ? alpha : 0.0f)));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density * 2.5f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        int i = 0;
        while (i < 4) {
            PointF startP = controlPoints[i];
            PointF endP = i == 3 ? controlPoints[0] : controlPoints[i + 1];
            // Corner circles use alpha unclamped, so their radius follows the overshoot.
            canvas.drawCircle(contentLeft + startP.x, contentTop + startP.y, handleSize * alpha, paint);
            // edge segments end handleSize away from the midpoint handle
            tangentStartX = midPoints[i].x + ((startP.x - midPoints[i].x) * (handleSize / halfLengths[i]));
            tangentStartY = midPoints[i].y + ((startP.y - midPoints[i].y) * (handleSize / halfLengths[i]));
            // Example: an edge 200 px long has halfLength 100, so with handleSize 36 the factor is
            // 0.36 and each segment stops 36 px from the midpoint.
            tangentEndX = midPoints[i].x + ((endP.x - midPoints[i].x) * (handleSize / halfLengths[i]));
            tangentEndY = midPoints[i].y + ((endP.y - midPoints[i].y) * (handleSize / halfLengths[i]));
            // Each corner joins its near tangent point, leaving a gap around the midpoint where
            // the rotated handle is drawn.
            canvas.drawLine(contentLeft + startP.x, contentTop + startP.y, contentLeft + tangentStartX, contentTop + tangentStartY, paint);
            canvas.drawLine(contentLeft + endP.x, contentTop + endP.y, contentLeft + tangentEndX, contentTop + tangentEndY, paint);
            canvas.save();
            // Rotating about the midpoint by the edge angle lays the 24 dp rounded handle along
            // the edge; save and restore confine the rotation to this edge.
            canvas.rotate(angles[i], contentLeft + midPoints[i].x, contentTop + midPoints[i].y);
            canvas.drawRoundRect((contentLeft + midPoints[i].x) - (12.0f * density), (contentTop + midPoints[i].y) - ((5.0f * density) * alpha), (contentLeft + midPoints[i].x) + (12.0f * density), (contentTop + midPoints[i].y) + ((5.0f * density) * alpha), 2.5f * density, 2.5f * density, paint);
            canvas.restore();
            i++;
        }
    }

    public final void drawEdge(Canvas canvas, float alpha) {
        canvas.save();
        Path edge = getEdgePath();
        paint.setColor(edgeColor);
        // The fill uses 80 and the outline 225 of 255, scaled by the clamped alpha; the stroke
        // width also shrinks to zero as alpha falls.
        paint.setAlpha((int) (80.0f * (alpha > 1.0f ? 1.0f : alpha > 0.0f ? alpha : 0.0f)));
        paint.setStyle(Paint.Style.FILL);
        edge.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(edge, paint);
        paint.setAlpha((int) (225.0f * (alpha > 1.0f ? 1.0f : alpha > 0.0f ? alpha : 0.0f)));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density * 2.0f * (alpha > 1.0f ? 1.0f : alpha > 0.0f ? alpha : 0.0f));
        canvas.drawPath(edge, paint);
        canvas.restore();
    }

    public void getPoints(float[] points) {
        // Arrays of any other length are left untouched, which is why syncPoints can be called
        // with no arguments.
        if (points.length == 8) {
            points[0] = normalizedPoints[0].x;
            points[1] = normalizedPoints[1].x;
            points[2] = normalizedPoints[2].x;
            points[3] = normalizedPoints[3].x;
            points[4] = normalizedPoints[0].y;
            points[5] = normalizedPoints[1].y;
            points[6] = normalizedPoints[2].y;
            points[7] = normalizedPoints[3].y;
        }
    }

    //cập nhập lại vị trí bút của nét, vị trí trung điểm, góc của từng cạnh, chiều dài nét
    public void updateGeometry() {
        updateEdgePath();
        updateOpEdgePath();
        for (int i = 0; i < 4; i++) {
            PointF p1 = controlPoints[i];
            PointF p2 = i == 3 ? controlPoints[0] : controlPoints[i + 1];
            // Angle in degrees, as canvas.rotate expects. Example: p1 (0,0) and p2 (200,0) give
            // angle 0, midpoint (100,0) and halfLength 100.
            angles[i] = (float) (Math.atan2(p2.y - p1.y, p2.x - p1.x) * 180.0d / Math.PI);
            midPoints[i].x = (p2.x + p1.x) / 2.0f;
            midPoints[i].y = (p2.y + p1.y) / 2.0f;
            halfLengths[i] = (float) (Math.sqrt(((p2.y - p1.y) * (p2.y - p1.y)) + ((p2.x - p1.x) * (p2.x - p1.x))) / 2.0d);
        }
    }

    public final void animateToMode(int newMode) {
        startAnimation(newMode, DURATION, START_DELAY, interpolator);
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * Returns the content size in pixels, not the full view size.
     */
    public float[] getViewPort() {
        return new float[]{contentWidth, contentHeight};
    }

    public int getViewWidth() {
        return viewWidth;
    }

    //cập nhập lại tỷ lệ phóng của điểm ảnh và tính lại vị trí các điểm tổng
    // An 8-value array passed in receives the current points, as getPoints writes them.
    public void syncPoints(float... points) {
        // Example: fraction (0.5, 0.25) with 800 by 1200 px of content gives (400, 300), measured
        // from the content's top-left.
        controlPoints[0].x = normalizedPoints[0].x * contentWidth;
        controlPoints[1].x = normalizedPoints[1].x * contentWidth;
        controlPoints[2].x = normalizedPoints[2].x * contentWidth;
        controlPoints[3].x = normalizedPoints[3].x * contentWidth;
        controlPoints[0].y = normalizedPoints[0].y * contentHeight;
        controlPoints[1].y = normalizedPoints[1].y * contentHeight;
        controlPoints[2].y = normalizedPoints[2].y * contentHeight;
        controlPoints[3].y = normalizedPoints[3].y * contentHeight;
        updateGeometry();
        getPoints(points);
    }

    public final void updateEdgePath() {
        if (edgePath == null) {
            edgePath = new Path();
        } else {
            // rewind clears the contours but keeps the path's storage, which matters because this
            // runs on every drag frame.
            edgePath.rewind();
        }
        // Path coordinates add the content offsets because controlPoints are relative to the
        // content origin.
        edgePath.moveTo(contentLeft + controlPoints[0].x, contentTop + controlPoints[0].y);
        for (int i = 1; i < 4; i++) {
            edgePath.lineTo(contentLeft + controlPoints[i].x, contentTop + controlPoints[i].y);
        }
        edgePath.close();
    }

    public final void updateOpEdgePath() {
        if (opEdgePath == null) {
            opEdgePath = new Path();
        } else {
            opEdgePath.rewind();
        }
        // Outer content rectangle first, then the quadrilateral as a second contour; the EVEN_ODD
        // fill in drawOuterMarker turns the second into a hole.
        opEdgePath.moveTo(contentLeft, contentTop);
        opEdgePath.lineTo(contentRight, contentTop);
        opEdgePath.lineTo(contentRight, contentBottom);
        opEdgePath.lineTo(contentLeft, contentBottom);
        opEdgePath.close();
        opEdgePath.moveTo(contentLeft + controlPoints[0].x, contentTop + controlPoints[0].y);
        for (int i = 1; i < 4; i++) {
            opEdgePath.lineTo(contentLeft + controlPoints[i].x, contentTop + controlPoints[i].y);
        }
        opEdgePath.close();
    }

    public void updateLayout() {
        contentTop = getPaddingTop();
        // contentBottom and contentRight hold the content's bottom and right coordinates. For
        // example, viewHeight 1000 with bottom padding 20 gives 980, and
        // contentHeight = 980 - contentTop.
        contentBottom = viewHeight - getPaddingBottom();
        contentLeft = getPaddingStart();
        contentRight = viewWidth - getPaddingEnd();
        contentWidth = contentRight - contentLeft;
        contentHeight = contentBottom - contentTop;
        // Rescales the normalized points to the new content size, so the shape keeps its relative
        // position.
        syncPoints();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new size is stored first because updateLayout reads viewWidth and viewHeight.
        viewWidth = w;
        viewHeight = h;
        updateLayout();
    }
}
