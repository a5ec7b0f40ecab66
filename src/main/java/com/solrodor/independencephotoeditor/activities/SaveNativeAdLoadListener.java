/*
 * Handles native ad loads for SaveActivity by showing each newly loaded ad in the given layout.
 */
package com.solrodor.independencephotoeditor.activities;

import android.widget.LinearLayout;

import com.solrodor.independencephotoeditor.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class SaveNativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final SaveActivity activity;
    final LinearLayout layout;

    SaveNativeAdLoadListener(SaveActivity saveActivity, LinearLayout linearLayout) {
        this.activity = saveActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflated with no parent, so the ad view is attached only by the addView below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        this.activity.populateUnifiedAd(nativeAd, adView);
        // Old views are removed first, so the layout holds only the latest ad.
        this.layout.removeAllViews();
        this.layout.addView(adView);
    }
}
