/*
 * When a native ad arrives, inflates the native ad layout, lets the creation screen fill it
 * through populateAdView and shows it in the given container.
 */
package com.solrodor.independencephotoeditor.activities;

import android.widget.LinearLayout;

import com.solrodor.independencephotoeditor.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final MyCreationActivity activity;
    final LinearLayout container;

    NativeAdLoadedListener(MyCreationActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout, null);
        this.activity.populateAdView(nativeAd, adView);
        // Clearing first means a later ad replaces the earlier one, so the container always holds
        // exactly one ad view after each load.
        this.container.removeAllViews();
        this.container.addView(adView);
    }
}
