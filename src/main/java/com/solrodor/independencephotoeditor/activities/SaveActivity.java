/*
 * Result screen after saving: it previews the bitmap the sticker screen keeps in a static field,
 * offers sharing of the saved file, and loads ads. onCreate shows a loading layout and posts
 * SaveHideLoadingRunnable with a 5000 ms delay, starts an interstitial load, and requests a native
 * ad whose loader listener receives the target container; populateUnifiedAd binds a loaded ad to
 * its view. Every share button builds the same ACTION_SEND intent and either pins it to one app's
 * package or opens a chooser. The back key, the back button and the home item all set RESULT_OK
 * and finish.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solrodor.independencephotoeditor.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class SaveActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in loadInterstitialAd from onCreate and destroyed in onDestroy.
     */
    InterstitialAd interstitialAd;

    private LinearLayout adContainer;


    RelativeLayout loadingLayout;


    /**
     * Uses the ad unit id from resources and attaches SaveInterstitialListener for its callbacks;
     * loadAd only starts the request, and this class never calls show.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(SaveActivity.this, getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new SaveInterstitialListener(this));
        interstitialAd.loadAd();
    }









    /**
     * Binds a loaded unified native ad to the given view: video content goes in the media view and
     * hides the image view, otherwise the first entry of the image list is drawn and the media
     * view is hidden.
     */
    void populateUnifiedAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new SaveVideoCallbacks(this));
        MediaView media = adView.findViewById(R.id.ad_media);
        ImageView imageView = adView.findViewById(R.id.ad_imageView);
        if (vc.hasVideoContent()) {
            adView.setMediaView(media);
            imageView.setVisibility(View.GONE);
        }
        else {
            adView.setImageView(imageView);
            media.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            imageView.setImageDrawable(images.get(0).getDrawable());
        }
        // Each asset view is registered first, so the getters below return the views to fill.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon is set GONE and takes no space, while a missing price, store, rating or
        // advertiser below is set INVISIBLE and keeps its space in the layout.
        if (nativeAd.getIcon() == null)
            adView.getIconView().setVisibility(View.GONE);
        else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null)
            adView.getPriceView().setVisibility(View.INVISIBLE);
        else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null)
            adView.getStoreView().setVisibility(View.INVISIBLE);
        else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null)
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null)
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds an AdLoader for the native ad unit from resources; the load listener is handed the
     * container passed in, and failures go to SaveAdErrorListener.
     */
    public void loadNativeAd(LinearLayout linearLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new SaveNativeAdLoadListener(this, linearLayout));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOption = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOption);
        builder.withAdListener(new SaveAdErrorListener(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // Every exit path ends here with RESULT_OK, since the back button and the home item both
        // call this method.
        setResult(RESULT_OK);
        SaveActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial before the activity is torn down.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The intent is built the same way for every button: the app name and a store-listing link
        // for this package as text, plus the saved file as a file URI, even for the back button,
        // which does not use it.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : "
                + "https://play.google.com/store/apps/details?id=" + getPackageName());
        // The stream is the saved file from the sticker screen's static field, passed as a plain
        // file URI.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(AddStickerActivity.savedFile));
        switch (v.getId()) {
            case R.id.save_facebookImageButton:
                // Pinning a package makes startActivity throw ActivityNotFoundException when that
                // app is absent, and the catch turns it into a toast.
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception exception) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.save_backImageButton:
                onBackPressed();
                break;
            case R.id.save_instagramImageButton:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception exception) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.save_whatsappImageButton:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception exception) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.save_shareImageButton:
                // The generic share goes through a chooser rather than a pinned package, so it has
                // no catch.
                startActivity(Intent.createChooser(share, "Share Image using"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_result);
        // Installs a VM policy with no checks, which replaces the default policy; on API 24 and up
        // this stops the file URI shares below from throwing FileUriExposedException.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        loadingLayout = findViewById(R.id.adMobLayout1);
        loadingLayout.setVisibility(View.VISIBLE);
        // The no-argument Handler uses the main looper, since onCreate runs on it; the runnable
        // runs 5000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new SaveHideLoadingRunnable(this), 5000L);

        loadInterstitialAd();
        adContainer = findViewById(R.id.save_NativeAdContainer);
        loadNativeAd(adContainer);
        ImageView iv = findViewById(R.id.save_previewImageView);
        // The preview reads the static bitmap that the sticker screen saved.
        iv.setImageBitmap(AddStickerActivity.savedBitmap);
        iv = findViewById(R.id.save_backImageButton);
        iv.setOnClickListener(this);
        iv = findViewById(R.id.save_facebookImageButton);
        iv.setOnClickListener(this);
        iv = findViewById(R.id.save_whatsappImageButton);
        iv.setOnClickListener(this);
        iv = findViewById(R.id.save_instagramImageButton);
        iv.setOnClickListener(this);
        iv = findViewById(R.id.save_shareImageButton);
        iv.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item is routed to onBackPressed, which finishes with RESULT_OK; super is still
        // called afterwards.
        if (id == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
