/*
 * A full-screen filter picker is laid over a fragment's view, showing an image and a horizontal
 * strip of four filter previews. show must be called first, because it sets the listener,
 * container, overlay, binding and adapter that dismiss and the save click use. The generated
 * binding wires back and cancel to dismiss and save to the listener. dismiss fades the overlay out
 * and then runs a DismissRunnable.
 */
package com.galvania.file.controller.filter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.galvania.file.R;

import app.image.BitmapLoader;

import lib.scanner.app.filter.view.DismissRunnable;
import lib.scanner.app.filter.view.FilterAdapter;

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
     * The overlay starts fully transparent, so show can fade it in to 1.
     */
    public float alpha = 0;

    public ViewGroup container;
    public View overlayView;
    public Listener listener;

    public FilterAdapter filterAdapter;

    /**
     * The host fragment must implement this; otherwise the cast in show throws a
     * ClassCastException.
     */
    public interface Listener
    {
        void onDismiss();
    }

    public interface FilterSelectListener extends Listener{
        void onFilterSelected(int position);
    }

    /**
     * Four fixed entries in the order 0, 3, 2, 1; selectedIndex is a position in this order, and
     * save passes the filter shown there (filterOrder[selectedIndex]).
     */
    public final int[] filterOrder = new int[]{0, 3, 2, 1};
    /**
     * Index into filterOrder, not into the previews. With the default 0, filterOrder[0] is 0,
     * which selects the unfiltered preview.
     */
    public int selectedIndex = 0;
    public Unbinder unbinder;


    /**
     * Fades the overlay in over the host fragment's view with previews of bitmap; host is the
     * listener.
     */
    public void show(Fragment host, Bitmap bitmap) {
        listener = (Listener) host;
        container = (ViewGroup) host.getView();
        overlayView = LayoutInflater.from(container.getContext()).inflate(R.layout.filter_image_quick_view, container, false);
        unbinder = new FilterImageQuickView_ViewBinding(this, overlayView);
        // Previews are made from a copy no larger than 1024 px, so the filters stay quick.
        float scale = Math.min(1f, 1024f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Example: a 4000x3000 bitmap gives a scale of 0.256 and a 1024x768 preview. Smaller
        // images keep a scale of 1, and Math.max(1, …) stops a very thin image, such as 5000x1,
        // from rounding to 0 px.
        Bitmap preview = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // Index 0 is the unscaled-filter preview and indices 1 to 3 are the three filtered copies;
        // filterOrder maps list positions to these indices.
        Bitmap[] previews = {preview, BitmapLoader.applyFirstFilter(preview), BitmapLoader.applySecondFilter(preview), BitmapLoader.applyThirdFilter(preview)};
        filterAdapter = new FilterAdapter(this, previews);
        mRvFilter.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvFilter.setAdapter(filterAdapter);
        mImageView.setImageBitmap(previews[filterOrder[selectedIndex]]);
        // Alpha is set before the view is added, so the overlay never appears at full opacity
        // before its 350 ms fade starts.
        overlayView.setAlpha(alpha);
        container.addView(overlayView);
        overlayView.animate().alpha(1).setDuration(350);
    }

    public void dismiss() {
        // Any scaling on the image is eased back to 1 with an overshoot while the overlay fades.
        mImageView.animate().scaleX(1).scaleY(1).setDuration(350).setInterpolator(new OvershootInterpolator())
                .start();
        // The end action runs only after the 350 ms fade to 0 completes.
        overlayView.animate().alpha(0).setDuration(350).withEndAction(new DismissRunnable(this));
    }

}
