package com.galvania.file.controller.filter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.galvania.file.R;

import lib.scanner.app.filter.view.DismissRunnable;
import lib.scanner.app.filter.view.FilterAdapter;

/**
 * Full-screen filter preview whose views are injected by FilterImageQuickView_ViewBinding; closing
 * it fades the overlay and restores the image scale.
 */
public class FilterImageQuickView {

    @BindView(R.id.image_view)
    public ImageView mImageView;

    @BindView(R.id.status_bar)
    public View mStatusView;

    @BindView(R.id.rv_filter)
    public RecyclerView mRvFilter;

    @BindView(R.id.tv_save)
    public TextView mTvSave;

    /**
     * Starts fully transparent.
     */
    public float alpha = 0;

    public ViewGroup container;
    public View overlayView;
    public Listener listener;

    public FilterAdapter filterAdapter;

    public interface Listener
    {
        void onDismiss();
    }

    public interface FilterSelectListener extends Listener{
        void onFilterSelected(int position);
    }

    /**
     * Four fixed entries in the order 0, 3, 2, 1; save passes selectedIndex as it is, without
     * looking it up here.
     */
    public final int[] filterOrder = new int[]{0, 3, 2, 1};
    public int selectedIndex = 0;
    public Unbinder unbinder;


    public void dismiss() {
        // Scale 1 undoes any zoom, with a slight overshoot before settling.
        mImageView.animate().scaleX(1).scaleY(1).setDuration(350).setInterpolator(new OvershootInterpolator())
                .start();
        // A ViewPropertyAnimator starts on its own at the next frame; DismissRunnable runs only
        // after the 350 ms fade.
        overlayView.animate().alpha(0).setDuration(350).withEndAction(new DismissRunnable(this));
    }

}
