/*
 * Interstitial callbacks for SaveActivity that decide when its loading layout goes away.
 */
package com.solrodor.independencephotoeditor.activities;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SaveInterstitialListener implements InterstitialAdListener {
    final SaveActivity activity;

    SaveInterstitialListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The activity's ad is checked again for null and loaded state before the loading layout
        // is hidden and the ad is shown.
        if (this.activity.interstitialAd != null && this.activity.interstitialAd.isAdLoaded()) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }



    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("hik", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());

        // The Handler uses the current thread's Looper, so the loading layout stays visible for
        // 2000 ms after the error before it is hidden.
        new Handler().postDelayed(new HideLoadingLayoutRunnable(this), 2000);
    }
}
