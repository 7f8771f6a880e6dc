/*
 * Splash screen that shows a tappable policy text and requests a native ad into mAdContainer
 * before moving on to MainActivity. The ad loader is assembled step by step. The inflater and the
 * ad listener share adHolder and one SplashAdListener, and the built loader is kept in
 * adHolder.loader. navigateToMain, also reached by a handler message with what 999, cancels
 * pending work, starts MainActivity and finishes the splash.
 */
package com.galvania.file.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.internal.ads.zzaeh;
import com.galvania.file.App;
import com.galvania.file.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import g.g.b.e.h.a.ci2;
import g.g.b.e.h.a.dl2;
import g.g.b.e.h.a.el2;
import g.g.b.e.h.a.ij2;
import g.g.b.e.h.a.ki2;
import g.g.b.e.h.a.l5;
import g.g.b.e.h.a.pa;
import g.g.b.e.h.a.pi2;
import g.g.b.e.h.a.ui2;
import g.g.b.e.h.a.wh2;

import ads.admob.AdUnitIds;
import ads.admob.NativeAdHolder;
import ads.admob.NativeAdInflater;
import ads.admob.NativeAdListener;
import com.galvania.file.listeners.PrivacyPolicySpan;
import com.galvania.file.listeners.SplashAdListener;

public class SplashActivity extends AppCompatActivity {

    public NativeAdHolder adHolder;

    @BindView(R.id.tv_time_count)
    public TextView mTvTimeCount;

    @BindView(R.id.des3)
    public TextView tv_policy;

    @BindView(R.id.ad_container)
    public LinearLayout mAdContainer;

    @BindView(R.id.app_background)
    public RelativeLayout mAppBackground;

    @BindView(R.id.arrow)
    public ImageView mArrow;

    @BindView(R.id.top_layout)
    public RelativeLayout mTopLayout;

    public CountDownTimer countDownTimer;
    /**
     * A Handler built without a Looper uses the creating thread's looper; only messages with what
     * 999 do anything, and all others are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 999: {
                    navigateToMain();
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView so the @BindView fields resolve before tv_policy and
        // mAdContainer are used below.
        ButterKnife.bind(this, getWindow().getDecorView());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        String terms = getString(R.string.startup_link);
        SpannableString spannableString = new SpannableString(terms);
        // The span runs from 0 to the text's length, so a tap anywhere on the text reaches
        // PrivacyPolicySpan.
        spannableString.setSpan(new PrivacyPolicySpan(this), 0, terms.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
        tv_policy.setMovementMethod(new LinkMovementMethod());
        tv_policy.setText(spannableString);


        this.adHolder = new NativeAdHolder();
        // One SplashAdListener goes to both the inflater and the NativeAdListener, so ad display
        // and ad events report to the same object.
        SplashAdListener splashAdListener = new SplashAdListener(this);
        g.g.b.e.d.i_2.p(this, "context cannot be null");
        ki2 clientFactory = ui2.j.b;
        pa adapterCreator = new pa();
        ij2 loaderBuilder = (ij2) new pi2(clientFactory, this, AdUnitIds.nativeUnitId, adapterCreator).b(this, false);
        // The inflater fills mAdContainer using the admob_native_splash layout.
        NativeAdInflater adInflater = new NativeAdInflater(adHolder, this, R.layout.admob_native_splash,
                mAdContainer, splashAdListener);
        // Each setup step has its own try, so a RemoteException in one step is logged and the
        // later steps still run.
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.O5(new l5(adInflater));
        } catch (RemoteException e) {
            g.g.b.e.d.i_2.n3("Failed to add google native ad listener", e);
        }
        NativeAdListener adListener = new NativeAdListener(adHolder, splashAdListener);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.C3(new wh2(adListener));
        } catch (RemoteException e) {
            g.g.b.e.d.i_2.n3("Failed to set AdListener.", e);
        }
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().build();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.S1(new zzaeh(nativeAdOptions));
        } catch (RemoteException e) {
            g.g.b.e.d.i_2.n3("Failed to specify native ad options", e);
        }
        AdLoader adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // When building fails, adLoader is null, and that null is what gets stored in
            // adHolder.loader below.
            adLoader = new AdLoader(this, loaderBuilder.r5());
        } catch (RemoteException e) {
            g.g.b.e.d.i_2.d3("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adHolder.loader = adLoader;
        dl2 requestBuilder = new dl2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        // The shared App.adExtras bundle is attached to every splash ad request.
        requestBuilder.addNetworkExtrasBundle(App.adExtras);
        el2 adRequest = new el2(requestBuilder);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // With no loader there is no ad to wait for: the splash goes on as when the ad fails.
            if (adLoader == null) {
                splashAdListener.onAdFailed();
            } else {
                adLoader.b.N3(ci2.a(adLoader.a, adRequest));
            }
        } catch (RemoteException e) {
            g.g.b.e.d.i_2.d3("Failed to load ad.", e);
        }
    }

    public final void navigateToMain() {
        // The timer is null-checked because it may never have been started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A null token removes every pending message and callback, so a queued 999 cannot call
        // navigateToMain a second time.
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the splash off the back stack, so going back from MainActivity does not
        // return here.
        finish();
    }
}
