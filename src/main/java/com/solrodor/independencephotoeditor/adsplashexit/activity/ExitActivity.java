/*
 * Shows the exit screen: a three-column grid of promo items, a "no data" panel that zooms in when
 * nothing can be listed, and a full-screen exit dialog built in advance. Items arrive by two
 * routes. When online, loadData shows any items already held in the shared AppConfig.exitItems and
 * requests the exit placement through AdManager, and the reply comes back through onDataLoaded.
 * When offline, it falls back to the cached "exit_json" text. Both routes end in showList, which
 * replaces the adapter on each call, and a NetworkReceiver is registered in onResume and
 * unregistered in onPause so the two calls stay paired.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.recycler.GalleryAdapter;
import config.AppConfig;
import manager.AdManager;
import manager.AdManager.AdDataListener;
import model.Item;
import receiver.NetworkReceiver;

public class ExitActivity extends AdPermissionActivity implements AdDataListener {

    RecyclerView recyclerView;																		//Declare RecyclerView variable
    private GalleryAdapter adapter;                                        //Declare adapter variable
    private LinearLayout noDataLayout;                                 //Declare LinearLayout variable for "No Data" Layout
    private LinearLayout moreLayout;
    private LinearLayout exitLayout;
    private ImageView closeButton;
    BroadcastReceiver connectivityReceiver;
    Dialog exitDialog;
    /**
     * Created empty in initViews; showList works on the list passed to it, whose parameter shadows
     * this field, not on this field.
     */
    ArrayList<Item> items;

    AdManager adManager;                        //Declare AdManager variable

    @Override
    public void onDataLoaded(ArrayList<Item> items, boolean isExit) {
        if (items != null && items.size() > 0) {					        //check weather items are loaded?
            AppConfig.exitItems = items;		                    //store the loaded items
        } else {
            AppConfig.exitItems = new ArrayList<>();									//otherwise store an empty list
            items = AppConfig.exitItems;
        }
        showList(items);
    }

    public void openPlayStore() {
        // The market: scheme targets this app's own store page, built from getPackageName(); with
        // no app to handle it, startActivity throws ActivityNotFoundException and a toast appears
        // instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public void loadData() {
        // Online: items held from an earlier load are shown at once, then a fresh request goes out
        // and its reply replaces the adapter again through onDataLoaded.
        if (AppConfig.isOnline(this)) {
            if (AppConfig.exitItems.size() > 0) {
                showList(AppConfig.exitItems);
            }
            showAd();
        } else {
            // Offline: the GONE check keeps the zoom animation from replaying when the panel is
            // already up, and the cached JSON is still tried so cached items can be listed.
            if (noDataLayout.getVisibility() == View.GONE) { //check weather "No Data layout" is not visible
                noDataLayout.setVisibility(View.VISIBLE);                                //if not then set visible "No Data layout"
                Animation aniSlide = AnimationUtils.loadAnimation(ExitActivity.this, R.anim.zoom_enter);
                noDataLayout.setAnimation(aniSlide);                                    //zoom in Nodata layout
            }
            loadExitJson();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it never finishes the activity; it only brings up the
        // no-data panel the first time, and since nothing in this class sets it back to GONE,
        // later presses change nothing.
        if (noDataLayout.getVisibility() == View.GONE) { //check weather "No Data layout" is not visible
            noDataLayout.setVisibility(View.VISIBLE);                                //if not then set visible "No Data layout"
            Animation aniSlide = AnimationUtils.loadAnimation(ExitActivity.this, R.anim.zoom_enter);
            noDataLayout.setAnimation(aniSlide);                                    //Zoom in No Data Layout
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or the platform throws; the
        // fullscreen flag hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ExitActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);
        adManager = new AdManager();  //Create AdManager object
        initViews();
        // Must follow initViews, which binds recyclerView; in the other order recyclerView would
        // still be null.
        setupGridLayout();
    }

    private void initViews() {
        items = new ArrayList<>();										//Create ArrayList for storing items Data
        recyclerView = findViewById(R.id.recycler_view);	//bind recyclerView
        noDataLayout = findViewById(R.id.no_data_layout);
        // Starts hidden so the GONE checks in loadData, onBackPressed and the offline path can
        // trigger the zoom-in.
        noDataLayout.setVisibility(View.GONE);
        moreLayout = findViewById(R.id.more_layout);
        exitLayout = findViewById(R.id.exit_layout);
        exitLayout.setOnClickListener(new ShowDialogClickListener(this));
        TextView moreApps = findViewById(R.id.moreApps);
        // Each createFromAsset call loads the font file again; a missing asset name makes the call
        // throw.
        moreApps.setTypeface(Typeface.createFromAsset(getAssets(), "BreeSerif-Regular.ttf"));
        TextView exit = findViewById(R.id.exit);
        exit.setTypeface(Typeface.createFromAsset(getAssets(), "BreeSerif-Regular.ttf"));
        TextView toon = findViewById(R.id.toon);
        toon.setTypeface(Typeface.createFromAsset(getAssets(), "teen.ttf"));
        TextView teen = findViewById(R.id.teen);
        teen.setTypeface(Typeface.createFromAsset(getAssets(), "teen.ttf"));

        closeButton = findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new OpenPlayStoreClickListener(this));

        moreLayout.setOnClickListener(new FinishClickListener(this));
        // Only builds the exit dialog; nothing in this class calls show() on it.
        showExitDialog();
    }

    private void showExitDialog() {
        // The translucent full-screen theme plus the MATCH_PARENT size makes the dialog cover the
        // whole screen.
        exitDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Key events while the dialog has focus reach BackKeyListener, not the activity.
        exitDialog.setOnKeyListener(new BackKeyListener(this));

        Typeface tf = Typeface.createFromAsset(getAssets(), "teen.ttf");

        TextView rateTxt = exitDialog.findViewById(R.id.txt_dia);
        TextView textTxt = exitDialog.findViewById(R.id.toon);
        rateTxt.setTypeface(Typeface.createFromAsset(getAssets(), "BreeSerif-Regular.ttf"));
        textTxt.setTypeface(Typeface.createFromAsset(getAssets(), "BreeSerif-Regular.ttf"));
        rateTxt.setText("\u2665 For using " + getString(R.string.app_name) + " \u2665");
        TextView btnLater = exitDialog.findViewById(R.id.btn_later);
        btnLater.setTypeface(tf);

        btnLater.setOnClickListener(new DismissAndExitClickListener(this));

        TextView btnExit = exitDialog.findViewById(R.id.btn_rate);
        btnExit.setTypeface(tf);
        btnExit.setOnClickListener(new ExitActivityClickListener(this));
    }

    private void setupGridLayout() {
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change; with
        // three columns and vertical scrolling, seven items fill rows of 3, 3 and 1.
        recyclerView.setHasFixedSize(true);										//Initializing layout
        GridLayoutManager gridLayout = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayout);
    }

    private void loadExitJson() {
        // TextUtils.isEmpty treats null and "" alike, so with no cache nothing is parsed and the
        // screen stays as it is.
        String json = AppConfig.readCache(this, "exit_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // getBoolean throws JSONException when "status" is missing or not boolean-like,
                // which lands in the catch below; a false status skips the whole block.
                if (jsonObject.getBoolean("status")) {
                    // optString returns an empty string for an absent key, so only non-empty links
                    // overwrite the shared AppConfig values.
                    if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                        AppConfig.acLink = jsonObject.optString("ac_link");
                    }
                    if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                        AppConfig.privacyLink = jsonObject.optString("privacy_link");
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // An empty "data" array leaves the grid untouched and shows no panel from
                    // here.
                    if (jsonArray.length() != 0) {
                        ArrayList<Item> itemList = adManager.parseItems(jsonArray);
                        // For an empty parse result the panel is shown here and again inside
                        // showList; a JSON error at any step is only printed.
                        if (itemList == null || itemList.size() <= 0) {
                            noDataLayout.setVisibility(View.VISIBLE);                                                   //show No Data layout
                            Animation aniSlide = AnimationUtils.loadAnimation(ExitActivity.this, R.anim.zoom_enter);
                            noDataLayout.setAnimation(aniSlide);
                        }
                        showList(itemList);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     *Binds the items list to the RecyclerView through the adapter
     *items is ArrayList
     */
    private void showList(final ArrayList<Item> items) {
        // A new GalleryAdapter is built on every call, so each call fully replaces what the grid
        // shows.
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new GalleryAdapter(ExitActivity.this, items);              //Initializing Custom Adapter
        recyclerView.setAdapter(adapter);
        // Null and empty are treated alike; the adapter is still set first, so the grid ends up
        // empty and the panel appears.
        if (items == null || items.size() <= 0) {												//check weather items list is empty
            noDataLayout.setVisibility(View.VISIBLE);                                                   //show No Data layout
            Animation aniSlide = AnimationUtils.loadAnimation(ExitActivity.this, R.anim.zoom_enter);
            noDataLayout.setAnimation(aniSlide);
        }
    }

    private void showAd() {
        // Same call, with the same true flag, that SecondSplashActivity.loadExitData makes to fill
        // AppConfig.exitItems.
        adManager.showAd(ExitActivity.this, AppConfig.exitPlacement, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver created in the matching onResume; each resume makes a new one,
        // so the field holds the latest registration.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectivityReceiver = new NetworkReceiver(this);
        registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
