package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialListener implements InterstitialAdListener {

    final ThirdSplashActivity activity;

    InterstitialListener(ThirdSplashActivity activity) {
        this.activity = activity;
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
        // The 2000 ms delay keeps the loading view on screen for two seconds after an error.
        new Handler().postDelayed(new HideLoadingViewRunnable(this), 2000);
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The check is on interstitialAd2, not on the ad that was passed in. If that field is null
        // or not loaded, the loading view stays visible.
        if (activity.interstitialAd2 != null && activity.interstitialAd2.isAdLoaded()) {

            activity.adContainer.setVisibility(View.GONE);
            activity.interstitialAd2.show();
        }

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
