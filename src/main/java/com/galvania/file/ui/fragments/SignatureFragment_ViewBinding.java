/*
 * Binds SignatureFragment's views and click actions for the layout: the constructor looks up each
 * required view in source, stores it on the target's fields and attaches debounced handlers for
 * the back and save buttons. unbind reverses this and may run only once.
 */
package com.galvania.file.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvania.file.R;
import com.galvania.file.controller.picker.CropEdgeQuickView;
import com.galvania.file.util.sticker.StickerView;

import modules.common.io.files.FileHelper;

import java.io.File;

public class SignatureFragment_ViewBinding implements Unbinder {
	public SignatureFragment target;

	public View backButtonView;

	public View actionButtonView;

	public SignatureFragment_ViewBinding(final SignatureFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when an id is absent from the layout, so every one of these
		// views must exist in activity_signature.
		target.mainImage = Utils.castView(Utils.findRequiredView(source, R.id.main_picture, "field 'mainImage'"), R.id.main_picture, "field 'mainImage'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'back'");
		Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
		backButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The activity's back handling runs first; then any quick view still showing is
				// hidden.
				if (target.getActivity() != null)
					target.getActivity().onBackPressed();
				CropEdgeQuickView quickView = target.cropQuickView;
				if (quickView != null && quickView.isShowing()) {
					target.cropQuickView.hide();
				}
			}
		});
		view = Utils.findRequiredView(source, R.id.action_button_top, "field 'actionButtonTop' and method 'savePicture'");
		Utils.castView(view, R.id.action_button_top, "field 'actionButtonTop'", TextView.class);
		actionButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				File output = FileHelper.getOutputFile(target.getActivity(), "Signature");
				// An AsyncTask can run only once, so each click creates a new SaveTask. The field
				// keeps only the latest one, so an earlier one is cancelled first; onDestroy cancels
				// the latest.
				if (target.saveTask != null) target.saveTask.cancel(true);
				// Inner-class syntax ties the new SaveTask to target, so it reads that fragment's
				// stickerView and context.
				target.saveTask = target.new SaveTask();
				target.saveTask.execute(output);
			}
		});
		target.stickerView = Utils.castView(Utils.findRequiredView(source, R.id.sticker_view, "field 'stickerView'"), R.id.sticker_view, "field 'stickerView'", StickerView.class);
		target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
		target.mMenuRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.menu_recycler_view, "field 'mMenuRecyclerView'"), R.id.menu_recycler_view, "field 'mMenuRecyclerView'", RecyclerView.class);
		target.llContainer = Utils.castView(Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		SignatureFragment target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mainImage = null;
		target.stickerView = null;
		target.mStatusBar = null;
		target.mMenuRecyclerView = null;
		target.llContainer = null;

		// Removing the listeners stops the anonymous handlers, which hold target, from being
		// called after unbinding.
		backButtonView.setOnClickListener(null);
		backButtonView = null;
		actionButtonView.setOnClickListener(null);
		actionButtonView = null;

	}
}
