/*
 * When the list settles, the snap goes to the child nearest the snap line whose position is a
 * multiple of interval, but a fling counts from the nearest child of any position. With interval
 * 3, a forward fling from item 4 targets 6. A fling the other way, or at zero velocity, targets 3
 * from item 4 and 0 from item 3. The target is always kept within the list.
 */
package snaphelper;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Stand-in for the multi-snap RecyclerView helper: a SnapHelper that snaps every interval items
 * (the items at positions 0, interval, 2 * interval ...) to the snap position, a fling moving on by
 * one such page, the snap scroll going at millisecondsPerInch.
 */
public class PagingSnapHelper extends SnapHelper {
    public final SnapPosition snapPosition;
    public final int interval;
    public final float millisecondsPerInch;
    private RecyclerView recyclerView;

    public PagingSnapHelper(SnapPosition snapPosition, int interval, float millisecondsPerInch) {
        this.snapPosition = snapPosition;
        this.interval = interval;
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    private static OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }

    /** Where on the list the snap line is. */
    private int anchor(OrientationHelper helper) {
        switch (snapPosition) {
            case START:
                return helper.getStartAfterPadding();
            case END:
                return helper.getEndAfterPadding();
            default:
                return helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        }
    }

    /** Where on a child the snap line must come. */
    private int point(OrientationHelper helper, View child) {
        switch (snapPosition) {
            case START:
                return helper.getDecoratedStart(child);
            case END:
                return helper.getDecoratedEnd(child);
            default:
                return helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2;
        }
    }

    /** The child nearest the snap line, only among page starts when pagesOnly. */
    private View closest(RecyclerView.LayoutManager layoutManager, boolean pagesOnly) {
        OrientationHelper helper = helper(layoutManager);
        int anchor = anchor(helper);
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (pagesOnly && layoutManager.getPosition(child) % interval != 0) continue;
            int distance = Math.abs(point(helper, child) - anchor);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        OrientationHelper helper = helper(layoutManager);
        int distance = point(helper, targetView) - anchor(helper);
        return layoutManager.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return closest(layoutManager, true);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View current = closest(layoutManager, false);
        int itemCount = layoutManager.getItemCount();
        if (current == null || itemCount == 0) return RecyclerView.NO_POSITION;
        int position = layoutManager.getPosition(current);
        boolean forward = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        int pageStart = position - position % interval;
        int target = forward ? pageStart + interval : (position == pageStart ? pageStart - interval : pageStart);
        return Math.max(0, Math.min(target, itemCount - 1));
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) return null;
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int[] distances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                int dx = distances[0];
                int dy = distances[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) action.update(dx, dy, time, mDecelerateInterpolator);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
    }
}
