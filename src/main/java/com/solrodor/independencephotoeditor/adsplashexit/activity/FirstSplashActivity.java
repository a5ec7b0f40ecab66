/*
 * Runs the first splash screen: a circular progress bar is driven from 0 to 100 over seven seconds
 * while an interstitial ad is requested, and back presses are ignored. Moving on to
 * SecondSplashActivity goes through one of two methods, one of which also finishes this activity;
 * both clear adLoaded.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.solrodor.independencephotoeditor.R;
import com.solrodor.independencephotoeditor.adsplashexit.views.circleprogressbar.CircleProgressBar;

public class FirstSplashActivity extends AppCompatActivity {

    boolean adLoaded;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    CircleProgressBar progressBar;
    int progress;

    /**
     * The empty body swallows back, so the splash cannot be left this way.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        setupViews();
    }

    private void setupViews() {
        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgressFormatter(new ProgressTextListener(this));
        startProgressAnimation();
        loadInterstitialAd();
    }

    final void goToSecondSplash() {
        adLoaded = false;
        startActivity(new Intent(this, SecondSplashActivity.class));
    }

    final void goToSecondSplashAndFinish() {
        adLoaded = false;
        startActivity(new Intent(this, SecondSplashActivity.class));
        finish();
    }

    private void startProgressAnimation() {
        // Animates ints from 0 to 100 over 7000 ms, so the value rises by one roughly every 70 ms,
        // and each value is delivered to ProgressAnimatorListener.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.addUpdateListener(new ProgressAnimatorListener(this));
        valueAnimator.setDuration(7000);
        valueAnimator.start();
    }

    private void loadInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_A));
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        // adLoaded turns true as soon as the request is sent, before any load result arrives; the
        // listener is attached after loadAd.
        adLoaded = true;
        interstitialAd.setAdListener(new SplashAdListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
