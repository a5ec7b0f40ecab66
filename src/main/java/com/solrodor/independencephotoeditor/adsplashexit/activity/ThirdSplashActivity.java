/*
 * Runs the hub screen that follows the splashes: a horizontal strip of promo items in shuffled
 * order, buttons for picking a photo, opening saved creations, store and privacy links, and
 * several ads. onCreate loads a full-screen interstitial, calls loadInterstitialAd and
 * showInterstitialAd, and posts HideViewRunnable for five seconds later. onResume binds the views
 * and registers a NetworkReceiver that onPause unregisters. Online, loadData adds a native ad,
 * shows a shuffled copy of the stored splash items and requests fresh ones; offline, it reads the
 * cached "splash_json". A picked image goes to ImageCropActivity as a file Uri when possible, and
 * back returns result 101 and finishes.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;
import com.solrodor.independencephotoeditor.activities.ImageCropActivity;
import com.solrodor.independencephotoeditor.activities.MyCreationActivity;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.recycler.FeaturedAdapter;
import config.AppConfig;
import manager.AdManager;
import manager.AdManager.AdDataListener;
import model.Item;
import receiver.NetworkReceiver;

public class ThirdSplashActivity extends AdPermissionActivity implements AdDataListener, View.OnClickListener {

    private FeaturedAdapter adapter;
    private AdManager adManager;
    private NetworkReceiver connectivityReceiver;
    /**
     * Public and reassigned in onActivityResult; it ends up as either a file Uri or the original
     * content Uri.
     */
    public Uri selectedImageUri;
    InterstitialAd facebookInterstitialAd;

    private ImageView rateButton;
    private ImageView moreAppsButton;
    private ImageView myCreationsButton;
    private ImageView pickButton;
    private RecyclerView recyclerView;
    RelativeLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash3);

        adContainer = findViewById(R.id.ad_container);
        // Made visible at creation; HideViewRunnable runs 5000 ms later on the main thread, since
        // new Handler() binds to the current thread's looper.
        adContainer.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new HideViewRunnable(this), 5000);

        // Sets the field that onDestroy later calls destroy() on.
        loadFacebookInterstitialAd();
        loadInterstitialAd();
        showInterstitialAd();
        // adManager must exist before loadData runs; because initViews runs here and again in
        // onResume, the views are bound twice on first start.
        adManager = new AdManager();
        initViews();
    }

    private void loadSplashData() {
        adManager.showAd(this, AppConfig.splashPlacement, false);
    }

    private void showList(ArrayList<Item> items) {
        recyclerView.setVisibility(View.VISIBLE);
        // A fresh FeaturedAdapter is built per call; all three callers pass shuffled copies, never
        // the list stored in AppConfig.
        adapter = new FeaturedAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);

        findViewById(R.id.btnAcLink).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        pickButton = findViewById(R.id.btn_pick);
        pickButton.setOnClickListener(this);
        myCreationsButton = findViewById(R.id.btn_my_creation);
        myCreationsButton.setOnClickListener(this);
        moreAppsButton = findViewById(R.id.btn_more_apps);
        moreAppsButton.setOnClickListener(this);
        rateButton = findViewById(R.id.btn_rate_apps);
        rateButton.setOnClickListener(this);
        setupRecycler();
    }

    private void setupRecycler() {

        recyclerView.setHasFixedSize(true);
        // Horizontal and not reversed, so items run left to right in the order given.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /*
    *  Interstitial Ad intilization
    */
    private void loadFacebookInterstitialAd() { // Interstitial Ad will load
        facebookInterstitialAd = new InterstitialAd(this, getString(R.string.interstital_placement));
        // The listener is attached before loadAd so load callbacks reach InterstitialListener.
        facebookInterstitialAd.setAdListener(new InterstitialListener(this));
        facebookInterstitialAd.loadAd();
    }

    private void loadSplashJson() {
        String json = AppConfig.readCache(this, "splash_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getBoolean("status")) {
                    // optString gives "" for an absent key, so only non-empty links replace the
                    // stored ones; acLink is what btnAcLink and btn_more_apps open.
                    if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                        AppConfig.acLink = jsonObject.optString("ac_link");
                    }
                    if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                        AppConfig.privacyLink = jsonObject.optString("privacy_link");
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() != 0) {
                        ArrayList<Item> items = adManager.parseItems(jsonArray);
                        // Shuffling a copy keeps the order of the list parseItems returned; e.g.
                        // items A, B, C may show as C, A, B.
                        ArrayList<Item> itemList = new ArrayList<>();
                        itemList.addAll(items);
                        Collections.shuffle(itemList);
                        showList(itemList);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
   *   Receives the parsed items: splash items are stored and shown shuffled,
   *   exit items are stored for later
   */
    @Override
    public void onDataLoaded(ArrayList<Item> items, boolean isExit) {
        if (!isExit) {
            if (items != null && items.size() > 0) {
                // Null or empty input stores an empty list, so the strip clears.
                AppConfig.splashItems = items;
            } else {
                AppConfig.splashItems = new ArrayList<>();
            }
            // The shuffle works on a copy so AppConfig.splashItems keeps its order for
            // SecondSplashActivity, which shows that list directly.
            ArrayList<Item> itemList = new ArrayList<>();
            itemList.addAll(AppConfig.splashItems);
            Collections.shuffle(itemList);
            showList(itemList);
        } else {
            if (items == null || items.size() <= 0) {
                items = new ArrayList<>();
            }
            // Exit results are only stored; nothing on this screen lists them.
            AppConfig.exitItems = items;
        }
    }

    public void loadData() {
        if (AppConfig.isOnline(this)) {
            // The native ad goes into native_ad_container only when online.
            loadNativeAd(this, findViewById(R.id.native_ad_container));
            // Stored items show at once in a new shuffle, then loadSplashData asks for fresh ones.
            if (AppConfig.splashItems.size() > 0) {
                ArrayList<Item> itemList = new ArrayList<>();
                itemList.addAll(AppConfig.splashItems);
                Collections.shuffle(itemList);
                showList(itemList);
            }
            loadSplashData();
        } else {
            loadSplashJson();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here 101 is the picker's request code from onClick, not the result code set in
        // onBackPressed.
        if (resultCode == RESULT_OK && requestCode == 101) {
            try {
                // A null data Intent throws NullPointerException here, which the catch logs, and
                // no crop screen opens.
                this.selectedImageUri = data.getData();
                String path = getPathFromUri(this.selectedImageUri);
                // A readable "_data" path swaps the content Uri for a file Uri; otherwise the
                // content Uri is kept.
                if (path != null)
                    this.selectedImageUri = Uri.fromFile(new File(path));

                String imageUrl = selectedImageUri.toString();
                Intent cropIntent = new Intent(ThirdSplashActivity.this, ImageCropActivity.class);
                // The Uri travels as a string under the "ImgURL" extra.
                cropIntent.putExtra("ImgURL", imageUrl);
                startActivity(cropIntent);
            } catch (Exception e) {
                Log.e("MainActivity", "File select error", e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 101 is the result SecondSplashActivity.onActivityResult checks, with request 1020,
        // before opening ExitActivity; super is not called, so finish() alone closes the screen.
        setResult(101);
        finish();
    }

    @Override
    public void onClick(View v) {
        Toast toast;
        Intent intent;
        switch (v.getId()) {
            // Takes the same path as the hardware back key, so it also returns result 101.
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnAcLink:
                // Any failure, including no app able to open acLink, shows the toast;
                // btn_more_apps below does the same with the same link.
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.acLink));
                    startActivity(intent);
                } catch (Exception e) {
                    toast = Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.btn_privacy:
                startActivity(new Intent(this, WebActivity.class));
                break;
            case R.id.btn_my_creation:
                // startActivity returns at once, so showInterstitialIfLoaded runs while the new
                // screen is still being launched.
                this.startActivity(new Intent(getApplicationContext(), MyCreationActivity.class));
                showInterstitialIfLoaded();
                break;
            case R.id.btn_more_apps:
                try {
                    Uri uri = Uri.parse(AppConfig.acLink);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    toast = Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.btn_pick:
                intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 101);
                break;
            case R.id.btn_rate_apps:
                // Same store-page link as ExitActivity.openPlayStore; only
                // ActivityNotFoundException is caught here.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    toast = Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG);
                    toast.show();
                }
                break;
            default:
                break;
        }
    }

    public String getPathFromUri(Uri selectedImageUri) {
        String imagePath = null;
        // Reads the "_data" column; no cursor, an empty cursor or no such column yields null, which
        // the caller treats as "keep the content Uri".
        String[] projection = new String[]{"_data"};
        Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null,
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("_data");
            if (columnIndex != -1)
                imagePath = cursor.getString(columnIndex);
        }
        // The cursor is closed whether or not a row was read.
        if (cursor != null)
            cursor.close();
        return imagePath;
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial created in onCreate before super.onDestroy runs.
        facebookInterstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, which also re-runs initViews on each resume.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initViews();
        connectivityReceiver = new NetworkReceiver(this);
        this.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
