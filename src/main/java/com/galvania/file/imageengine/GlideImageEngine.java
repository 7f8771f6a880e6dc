/*
 * Loads images for the picture selector library through Glide, covering grid thumbnails, rounded
 * folder covers, GIFs and preview pages. One engine is created lazily by getInstance and shared by
 * callers. The preview loads decode the URL into a Bitmap first. The bitmap's width and height
 * then choose between the plain ImageView and the subsampling long-image view, and exactly one of
 * the two is left visible. The callback variant also reports loading start and end to an
 * OnImageCompleteCallback, so the caller can show and hide a progress indicator.
 */
package com.galvania.file.imageengine;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Holds no state of its own, so a single shared instance can serve every caller.
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * Null until the first getInstance call creates the engine.
     */
    public static GlideImageEngine instance;

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an engine.
     */
    public static GlideImageEngine getInstance() {
        if (null == instance) {
            synchronized (GlideImageEngine.class) {
                if (null == instance) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Gives the view a white backdrop, so it is white before the image arrives and behind any
        // transparent pixels.
        imageView.setBackgroundColor(Color.WHITE);
        Glide.with(context).asDrawable().load(url).into(imageView);
    }

    /**
     * 加载相册目录封面
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        imageView.setBackgroundColor(Color.WHITE);
        // Requests 180x180, center-cropped. sizeMultiplier 0.5 then halves the decode size to
        // about 90x90. The placeholder shows while loading, and the custom target rounds the
        // corners instead of setting the bitmap directly.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f).apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Wraps the decoded bitmap in a rounded drawable that uses the view's resources.
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // apply a corner radius of 8
                roundedDrawable.setCornerRadius(8.0F);
                imageView.setImageDrawable(roundedDrawable);
            }
        });

    }

    /**
     * 加载预览页需要封面 展示加载
     */
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Decodes to a Bitmap so its dimensions can decide which view shows it. This overload sets
        // no placeholder and reports no progress.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
                             @Override
                             protected void setResource(Bitmap resource) {
                                 // Glide passes null when the target is cleared; both views are
                                 // then left as they were.
                                 if (resource != null) {
                                     boolean isLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                                     // This line and the next keep the two views mutually
                                     // exclusive, so a reused preview page never shows both.
                                     longImageView.setVisibility(isLongImage ? VISIBLE : GONE);
                                     imageView.setVisibility(isLongImage ? GONE : VISIBLE);
                                     // 加载长图
                                     if (isLongImage) {
                                         // Configures the long-image view before the image is set:
                                         // quick scale and zoom on, a 100 ms double-tap zoom, crop
                                         // as the minimum scale type.
                                         longImageView.setQuickScaleEnabled(true);
                                         longImageView.setZoomEnabled(true);
                                         longImageView.setDoubleTapZoomDuration(100);
                                         longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                         longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                         // Hands over the already decoded bitmap, so the URL is
                                         // not fetched a second time. The initial view state has
                                         // scale 0, center (0,0) and no rotation.
                                         longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                                     } else {
                                         imageView.setImageBitmap(resource);
                                     }
                                 }
                             }
                         }
        );
    }

    /**
     * 加载预览页需要封面 展示加载
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Same flow as the overload above, with progress callbacks added. The callback may be
        // null, so each use is guarded.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
                             @Override
                             public void onLoadStarted(Drawable placeholder) {
                                 // Calls super first to keep ImageViewTarget's placeholder
                                 // handling before the loading indicator is shown.
                                 super.onLoadStarted(placeholder);
                                 if (callback != null) {
                                     callback.onShowLoading();
                                 }
                             }

                             @Override
                             public void onLoadFailed(Drawable errorDrawable) {
                                 // Hides the indicator on failure as well, so it does not stay on
                                 // screen when the load fails.
                                 super.onLoadFailed(errorDrawable);
                                 if (callback != null) {
                                     callback.onHideLoading();
                                 }
                             }

                             @Override
                             protected void setResource(Bitmap resource) {
                                 // Hides the indicator before the null check, so it is dismissed
                                 // even when the resource is null.
                                 if (callback != null) {
                                     callback.onHideLoading();
                                 }
                                 if (resource != null) {
                                     boolean isLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                                     longImageView.setVisibility(isLongImage ? VISIBLE : GONE);
                                     imageView.setVisibility(isLongImage ? GONE : VISIBLE);
                                     // 加载长图
                                     if (isLongImage) {
                                         longImageView.setQuickScaleEnabled(true);
                                         longImageView.setZoomEnabled(true);
                                         longImageView.setDoubleTapZoomDuration(100);
                                         longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                         longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                         longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                                     } else {
                                         imageView.setImageBitmap(resource);
                                     }
                                 }
                             }
                         }
        );
    }

    /**
     * 加载gif图
     */
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        imageView.setBackgroundColor(Color.WHITE);
        // Decodes the URL as an animated GIF, so the view plays its frames.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 加载相册列表图片
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        imageView.setBackgroundColor(Color.WHITE);
        // Loads grid cells at 200x200, center-cropped, with the same placeholder. Unlike folder
        // covers, there is no size multiplier and the corners stay square.
        Glide.with(context).asDrawable().load(url).override(200, 200).centerCrop().apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(imageView);
    }
}
