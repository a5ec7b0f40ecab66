/*
 * A screen offering native and interstitial ad helpers plus runtime permission handling.
 * loadNativeAd requests a native ad for a given layout. loadInterstitialAd builds a fresh AdMob
 * interstitial and showInterstitialAd starts its load; showInterstitialIfLoaded does nothing until
 * both have run and the load has finished. requestAppPermissions asks for storage and camera
 * access under request code 123, and onRequestPermissionsResult closes the screen when either
 * storage permission is denied.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.solrodor.independencephotoeditor.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdPermissionActivity extends Activity {
    /**
     * Each screen keeps its own, replaced on each loadInterstitialAd call.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAd;


    /**
     * The ad is built with this activity and the unit id from resources, while the context
     * argument only goes to NativeAdBinder along with the target layout. Loading starts at once,
     * and that listener receives the outcome.
     */
    public void loadNativeAd(Context context, final NativeAdLayout nativeAdLayout) {
        final NativeAd nativeAd = new NativeAd(this, getString(R.string.native_id));
        nativeAd.setAdListener(new NativeAdBinder(this, nativeAd, nativeAdLayout, context));
        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Returns false only on API 23 and above when the permission is not granted and no rationale
     * should be shown, which holds before the first request and after the user asked not to be
     * asked again. Any ungranted permission is added to the list whatever the return value. Below
     * API 23 the list is untouched and the result is true.
     */
    public boolean addMissingPermission(List<String> missingPermission, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermission.add(permission);
                if (!shouldShowRequestPermissionRationale(permission)) {

                    return false;
                }
            }
        }
        return true;
    }

    public void requestAppPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Each permission not yet granted is collected. For example, with only CAMERA granted, the
        // request holds the two storage permissions.
        List<String> permissionLabels = new ArrayList();
        List<String> missingPermissions = new ArrayList();
        if (!addMissingPermission(missingPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionLabels.add("Write Storage");
        if (!addMissingPermission(missingPermissions, Manifest.permission.READ_EXTERNAL_STORAGE))
            permissionLabels.add("Read Storage");
        if (!addMissingPermission(missingPermissions, Manifest.permission.CAMERA))
            permissionLabels.add("CAMERA");
        if (missingPermissions.size() > 0) {
            // Code 123 sends the answer to the matching case in onRequestPermissionsResult.
            // Nothing is requested when all three permissions are already granted.
            requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 123);
        }
    }

    /**
     * interstitial ad specific methods and callback class.
     */
    public void loadInterstitialAd() {
        // A new instance replaces any earlier one, dropping its listener and load state. No load
        // starts here.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_mob_interstitial_exit_id));
        interstitialAd.setAdListener(new InterstitialAdCallback(this));
    }

    public void showInterstitialAd() {
        if (interstitialAd != null) {
            // This only sends a fresh load request, and display is left to
            // showInterstitialIfLoaded. Nothing happens if loadInterstitialAd has not run.
            interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    public void showInterstitialIfLoaded() {
        // The ad is shown only when it exists and reports itself loaded.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {

            case 123: {
                // Initialize the map with both permissions
                Map<String, Integer> perms = new HashMap<>();
                // Both storage entries start as granted, so a permission left out of the request
                // because it was already held counts as granted, and results then overwrite them.
                // Both keys are always present, so the unboxing comparisons below never meet null.
                // Example: if only CAMERA is requested and denied, both entries stay granted and
                // the screen stays open. An interrupted request delivers empty arrays and also
                // keeps it open.
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for both permissions
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Denial of either storage permission shows a long toast and finishes this
                        // activity.
                        Toast.makeText(getApplicationContext(),
                                "My App cannot run without Storage Permissions.\n" +
                                        "Relaunch My App or allow permissions in Applications Settings",
                                Toast.LENGTH_LONG)
                                .show();
                        this.finish();
                    }
                }


                break;
            }
            // Code 121 follows the same rules as 123.
            case 121: {
                // Initialize the map with both permissions
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for both permissions
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Toast.makeText(getApplicationContext(),
                            "My App cannot run without Storage Permissions.\n" +
                                    "Relaunch My App or allow permissions in Applications Settings",
                            Toast.LENGTH_LONG)
                            .show();
                    this.finish();

                }
                break;
            }
            default:
                // Any other request code goes to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
