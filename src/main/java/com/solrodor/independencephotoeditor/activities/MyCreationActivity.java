/*
 * Lists the user's saved images from a folder under external storage, named by a string resource,
 * and loads a native ad into a container layout. onCreate clears the static creationPaths list,
 * refills it by scanning that folder and shows either the empty layout or the list. The same list
 * goes to FileListAdapter, and the FileActionCallback methods onShare, onDelete and onOpen each
 * receive a position in it. So every callback indexes that shared list directly, and deletion
 * edits it before the adapter is notified. The ad loads asynchronously through the Mobile Ads
 * AdLoader, and populateAdView maps a loaded ad's assets onto a UnifiedNativeAdView.
 */
package com.solrodor.independencephotoeditor.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.FileListAdapter;

public class MyCreationActivity extends AppCompatActivity implements FileListAdapter.FileActionCallback {

    RecyclerView creationList;
    FileListAdapter creationAdapter;
    ImageView backButton;
    LinearLayout emptyLayout;
    TextView emptyText;

    /**
     * Static and shared with the adapter, so positions given to the callbacks index it directly.
     */
    public static ArrayList<String> creationPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(2131492897);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        LinearLayout bannerLayout = findViewById(R.id.ad_container);
        loadBannerAd(bannerLayout);

        backButton = findViewById(R.id.iv_back);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyText = findViewById(R.id.empty_text);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Cleared first because the list is static and would otherwise still hold paths from an
        // earlier visit.
        creationPaths.clear();
        scanImages(new File(getCreationFolder() + "/"));

        creationList = findViewById(R.id.creationList);

        if (creationPaths.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            creationList.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            creationList.setVisibility(View.VISIBLE);
        }

        emptyText.setOnClickListener(new BackToMainListener(this));
        creationList.setHasFixedSize(true);
        // A grid with one column, so the entries stack like a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);

        creationList.setLayoutManager(layoutManager);
        creationAdapter = new FileListAdapter(this, this, creationPaths);
        creationList.setAdapter(creationAdapter);

    }

    private String getCreationFolder() {

        try {

            return Environment.getExternalStorageDirectory() + File.separator + getResources().getString(2131623977);
        } catch (Exception ex) {

            return Environment.getExternalStorageDirectory() + File.separator + getResources().getString(2131623977);
        }

    }

    /**
     * Binds the ad's assets to the child views of adView. Video ads use the MediaView; other ads
     * show their first image asset.
     */
    void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();

        // Receives the video lifecycle events for this ad through MyCreationVideoCallbacks, which
        // is given this activity.
        vc.setVideoLifecycleCallbacks(new MyCreationVideoCallbacks(this));

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);

            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());

        }

        // Every asset view is registered with the ad view before setNativeAd at the end, so the
        // SDK knows which view shows which asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Optional assets: a null icon removes its view entirely with GONE, while a null price,
        // store, rating or advertiser uses INVISIBLE, so those views keep their space in the
        // layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Comes last, after all asset views are bound, to attach the ad to the view.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Walks the folder's direct children and keeps files larger than 1024 bytes whose path
     * contains .jpg, .png or .jpeg. The collected paths are then sorted and reversed, giving
     * descending order: a.png, c.png and b.png end up as c.png, b.png, a.png. Because of that
     * final sort, the backward walk does not affect the order. A missing or unreadable folder
     * makes listFiles return null and adds nothing.
     */
    private void scanImages(File parentDir) {

        File[] files = parentDir.listFiles();

        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {

                String fileName = files[i].toString();
                File file = new File(fileName);
                Log.d("" + file.length(), "" + file.length());
                // files of 1 KB or less are not treated as valid images
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {

                    creationPaths.add(fileName);

                }
                System.out.println(fileName);
            }

            // The sort covers the whole shared list, which onCreate cleared just before the scan.
            Collections.sort(creationPaths);
            Collections.reverse(creationPaths);
        } else {
            System.out.println("Empty Folder");
        }
    }

    /**
     * Builds an AdLoader for unified native ads, using the ad unit id from a string resource,
     * default video options and two listeners, then starts an asynchronous load.
     * NativeAdLoadedListener is given this activity and bannerLayout; AdLoadListener is given this
     * activity.
     */
    public void loadBannerAd(final LinearLayout bannerLayout) {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(2131623976));

        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this, bannerLayout));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptions.build()).withAdListener(new AdLoadListener(this));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        builder.build().loadAd(adRequest);
    }

    @Override
    public void onShare(int i) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String shareBody = getResources().getString(2131623977)
                + " Create By : https://play.google.com/store/apps/details?id="
                + getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);

        Uri screenshotUri = Uri.fromFile(
                new File(MyCreationActivity.creationPaths.get(i)));
        intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

        startActivity(Intent.createChooser(intent, "Share Image using"));

    }

    @Override
    public void onDelete(final int pos) {

        // Deletion happens only on YES: the file is removed from disk if present, its path is
        // removed from the shared list and the adapter is refreshed. Then onBackPressed closes the
        // screen with RESULT_OK.
        AlertDialog.Builder alert = new AlertDialog.Builder(MyCreationActivity.this);
        alert.setMessage("Are you sure you want delete this?");

        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                File file = new File(MyCreationActivity.creationPaths.get(pos));
                if (file.exists())
                    file.delete();
                // Removed by index, so pos must still match the list; every later path moves down
                // by one.
                MyCreationActivity.creationPaths.remove(pos);
                creationAdapter.notifyDataSetChanged();
                onBackPressed();

            }
        });

        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();

            }
        });
        alert.show();

    }

    @Override
    public void onOpen(int pos) {

        // Shows the image at pos in a title-less, full-screen dialog with a transparent
        // background; the stored path is parsed as a Uri and given to setImageURI.
        Dialog dialog = new Dialog(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double y = metrics.heightPixels;
        double x = metrics.widthPixels;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView, which throws if the order is
        // reversed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(2131492919);
        // The window takes the full display size in pixels; with a display of 1080 by 2340 pixels,
        // the window is 1080 by 2340.
        dialog.getWindow().setLayout((int) (x * 1), (int) (y * 1));
        ImageView img = dialog.findViewById(R.id.img);
        img.setImageURI(Uri.parse(creationPaths.get(pos)));
        dialog.show();

    }

    @Override
    public void onBackPressed() {

        // Back always returns RESULT_OK to the caller, whether or not anything was deleted.
        setResult(RESULT_OK);
        finish();

    }
}
