/*
 * Holds the loader and the shown view for a native ad and binds a loaded ad into a view: headline,
 * body, optional icon, call-to-action and media view, then the ad itself. NativeAdInflater writes
 * adView and calls populateAdView, and reads loader when an ad arrives.
 */
package ads.admob;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galvania.file.R;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import g.g.b.e.h.a.a5;
import g.g.b.e.h.a.c3;

public class NativeAdHolder {
    /**
     * Replaced by NativeAdInflater with each newly inflated view.
     */
    public UnifiedNativeAdView adView;
    /**
     * Has to be set before an ad arrives, because NativeAdInflater reads it without a null check.
     */
    public com.google.android.gms.ads.AdLoader loader;

    public static void populateAdView(NativeAdHolder nativeAdHolder, UnifiedNativeAdView adView, UnifiedNativeAd ad) {
        TextView txtTitle = adView.findViewById(R.id.native_title);
        txtTitle.setText(ad.getHeadline());
        adView.setHeadlineView(txtTitle);
        TextView txtText = adView.findViewById(R.id.native_text);
        txtText.setText(ad.getBody());
        adView.setBodyView(txtText);
        ImageView iconView = adView.findViewById(R.id.native_icon_image);
        c3 icon = ((a5) ad).c;
        if (null != icon) {
            iconView.setImageDrawable(icon.b_3);
            adView.setIconView(iconView);
        }
        TextView ctaView = adView.findViewById(R.id.native_cta);
        ctaView.setText(ad.getCallToAction());
        adView.setCallToActionView(ctaView);
        // Unlike NativeAdController's binding, this also registers R.id.ad_media as the media
        // view, so layouts bound here are expected to have that id.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setNativeAd(ad);
    }
}
