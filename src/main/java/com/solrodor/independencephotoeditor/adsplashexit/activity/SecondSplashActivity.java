/*
 * Runs the second splash screen, a three-column grid of promo items, and prefetches items for the
 * exit screen. On Android 6 and later onCreate asks for permissions; onResume binds the views and
 * registers a NetworkReceiver that onPause unregisters. When online, loadData registers a token if
 * none is stored, shows any splash items held in AppConfig, requests fresh splash items, and
 * requests exit items only while AppConfig.exitItems is empty; onDataLoaded sorts the replies by
 * its isExit flag. Offline, it lists items from the cached "splash_json". onActivityResult opens
 * ExitActivity when a 1020 request returns 101, and finishes when that ExitActivity returns OK.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;
import com.solrodor.independencephotoeditor.adsplashexit.token.RegistrationIntentService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.recycler.CardAdapter;
import config.AppConfig;
import manager.AdManager;
import manager.AdManager.AdDataListener;
import model.Item;
import receiver.NetworkReceiver;

public class SecondSplashActivity extends AdPermissionActivity implements AdDataListener {

    private RecyclerView recyclerView;
    private CardAdapter adapter;
    private AdManager adManager;
    private NetworkReceiver connectivityReceiver;
    private ImageView nextButton;

    /**
     * The empty body means back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash2);
        adManager = new AdManager();

        // Below Android 6 no permission request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestAppPermissions();
        }
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        nextButton = findViewById(R.id.next);
        // onResume calls this on every resume, so the listener and layout manager are replaced
        // each time.
        nextButton.setOnClickListener(new OpenThirdSplashClickListener(this));
        setupRecycler();
    }

    private void loadSplashData() {
        adManager.showAd(this, AppConfig.splashPlacement, false);
    }

    private void loadExitData() {
        adManager.showAd(this, AppConfig.exitPlacement, true);
    }

    /*
    *  Starts the token registration service if no token is stored
    *  */
    private void registerToken() {
        // The registration service runs only while no "token" value is stored.
        if (!AppConfig.isSet(this, "token"))
            startService(new Intent(this, RegistrationIntentService.class));
    }

    private void showList(final ArrayList<Item> items) {
        recyclerView.setVisibility(View.VISIBLE);
        // An empty list simply yields an empty grid; this class shows no placeholder for it.
        adapter = new CardAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    /*
    *   Method Intialize Layout
    */
    private void setupRecycler() {
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void loadSplashJson() {
        String json = AppConfig.readCache(this, "splash_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getBoolean("status")) {
                    if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                        AppConfig.acLink = jsonObject.optString("ac_link");
                    }
                    if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                        AppConfig.privacyLink = jsonObject.optString("privacy_link");
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() != 0) {
                        // The parsed items go straight to showList; an empty "data" array shows
                        // nothing.
                        showList(adManager.parseItems(jsonArray));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
   *   Receives the parsed items: splash items are stored and shown,
   *   exit items are stored for later
   */
    @Override
    public void onDataLoaded(ArrayList<Item> items, boolean isExit) {
        // Null or empty splash input becomes a stored empty list, so the grid clears; exit input
        // goes to AppConfig.exitItems, which ExitActivity.loadData lists at once when it is
        // non-empty.
        if (!isExit) {
            if (items != null && items.size() > 0) {
                AppConfig.splashItems = items;
            } else {
                AppConfig.splashItems = new ArrayList<>();
                items = AppConfig.splashItems;
            }
            showList(items);
        } else {
            if (items == null || items.size() <= 0)
                items = new ArrayList<>();

            AppConfig.exitItems = items;
        }
    }

    public void loadData() {
        if (AppConfig.isOnline(this)) {
            registerToken();
            // Cached splash items are shown immediately, then replaced when the fresh request
            // answers.
            if (AppConfig.splashItems.size() > 0) {
                showList(AppConfig.splashItems);
            }
            loadSplashData();
            // Once AppConfig.exitItems holds any item, later calls skip this request; an empty
            // reply stores an empty list, so the next call asks again.
            if (AppConfig.exitItems.size() <= 0) {
                loadExitData();
            }
        } else {
            loadSplashJson();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Trace: (1020, RESULT_OK) does nothing; (1023, RESULT_OK) finishes; (1020, 101) starts
        // ExitActivity with request 1023. 101 is the result ThirdSplashActivity sets in
        // onBackPressed.
        if (requestCode != 1020 || resultCode != RESULT_OK) {
            if (requestCode == 1023 && resultCode == RESULT_OK) {
                finish();
            } else if (requestCode == 1020 && resultCode == 101) {
                startActivityForResult(new Intent(this, ExitActivity.class), 1023);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initViews runs here rather than in onCreate, so the views are bound again before each
        // receiver registration.
        initViews();
        connectivityReceiver = new NetworkReceiver(this);
        this.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
