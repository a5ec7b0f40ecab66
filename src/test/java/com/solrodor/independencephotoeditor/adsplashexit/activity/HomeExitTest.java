/*
 * Runs the splash and exit screens against the stub feed served by the harness and checks their
 * lists, buttons, picker, offline cache, privacy web page and ad reload. Each screen is started
 * with launch() and, when the list comes from the network, waited on with await() until its
 * adapter is set. Started intents are then read in order with next(). Item counts of 4 and 3 are
 * those of the splash and exit stubs.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solrodor.independencephotoeditor.R;
import com.solrodor.independencephotoeditor.activities.ImageCropActivity;
import com.solrodor.independencephotoeditor.activities.MyCreationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import model.Item;

@RunWith(RobolectricTestRunner.class)
public class HomeExitTest extends AdFeedHarness {
    /**
     * The ac_link value the stub feed carries.
     */
    private static final String AC_LINK = "market://search?q=pub:Example+Apps";

    @Test
    public void homeShowsFeedListAndItsButtonsOpenTheirScreens() throws Exception {
        ThirdSplashActivity home = launch(ThirdSplashActivity.class);
        RecyclerView list = list(home);
        await(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
        // The link is matched by the clicked row's title against AppConfig.splashItems, so the
        // test does not rely on item order.
        View row = list.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        row.performClick();
        for (Item item : AppConfig.splashItems) {
            if (item.getTitle().equals(title)) assertEquals(item.getLink(), next(home).getDataString());
        }
        home.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(MyCreationActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.btn_more_apps).performClick();
        // Both buttons open the ac link, so two intents are read in turn.
        home.findViewById(R.id.btnAcLink).performClick();
        assertEquals(AC_LINK, next(home).getDataString());
        assertEquals(AC_LINK, next(home).getDataString());
        home.findViewById(R.id.btn_rate_apps).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), next(home).getDataString());

        home.findViewById(R.id.btn_pick).performClick();
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("image/*", ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // A cursor that finds no row makes the picked content URI itself go to the crop screen.
        shadowOf(home.getContentResolver()).setCursor(new BaseCursor() {
            @Override public boolean moveToFirst() { return false; }
            @Override public void close() { }
        });
        String picked = "content://media/external/images/media/7";
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
        Intent crop = next(home);
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getStringExtra("ImgURL"));
    }

    @Test
    public void pickFromAProviderWithoutFilePathsCropsItsContentUri() throws Exception {
        ThirdSplashActivity home = launch(ThirdSplashActivity.class);
        home.findViewById(R.id.btn_pick).performClick();
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // This provider has no path column: getColumnIndex gives -1 and getColumnIndexOrThrow
        // throws, and the content URI must still reach the crop screen.
        shadowOf(home.getContentResolver()).setCursor(new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return -1; }
            @Override public int getColumnIndexOrThrow(String column) { throw new IllegalArgumentException(column); }
            @Override public void close() { }
        });
        String picked = "content://com.example.files/photos/7.jpg";
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
        assertEquals(picked, next(home).getStringExtra("ImgURL"));
    }

    @Test
    public void exitShowsFeedItemsWhoseLinksOpenAndItsButtonsWork() throws Exception {
        ExitActivity exit = launch(ExitActivity.class);
        RecyclerView grid = list(exit);
        await(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount());
        View noData = exit.findViewById(R.id.no_data_layout);
        assertEquals(View.GONE, noData.getVisibility());
        View row = grid.getChildAt(1);
        // The second row's info link opens its market URL. With checkActivities on, tapping the
        // frame finds no store app and toasts instead.
        row.findViewById(R.id.info_link).performClick();
        assertEquals("market://details?id=com.example.mirrorcam", next(exit).getDataString());
        shadowOf(app).checkActivities(true);
        row.findViewById(R.id.frame).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        exit.findViewById(R.id.btnClose).performClick();
        // Closing opens AppConfig.playStoreUrl; the exit layout opens exitDialog, whose rate
        // button opens this package's store page.
        assertEquals(AppConfig.playStoreUrl, next(exit).getDataString());
        exit.findViewById(R.id.exit_layout).performClick();
        exit.exitDialog.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=" + exit.getPackageName(), next(exit).getDataString());
        // Back shows the no-data layout without finishing; only the more layout finishes the
        // screen.
        exit.onBackPressed();
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.more_layout).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void offlineScreensShowTheCachedFeed() throws Exception {
        // Both feeds are cached before going offline, so all three screens fill from the cache and
        // acLink comes from it.
        cache("splash_json", "splash.json");
        cache("exit_json", "exit.json");
        goOffline();
        assertEquals(4, list(launch(SecondSplashActivity.class)).getAdapter().getItemCount());
        assertEquals(4, list(launch(ThirdSplashActivity.class)).getAdapter().getItemCount());
        assertEquals(3, list(launch(ExitActivity.class)).getAdapter().getItemCount());
        assertEquals(AC_LINK, AppConfig.acLink);
    }

    @Test
    public void exitShowsNoDataWhenTheFeedCannotBeReached() throws Exception {
        // With the server stopped the fetch fails, yet the exit list still gets an empty adapter
        // and the no-data layout.
        server.stop(0);
        ExitActivity exit = launch(ExitActivity.class);
        await(() -> list(exit).getAdapter() != null);
        assertEquals(0, list(exit).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.no_data_layout).getVisibility());
    }

    @Test
    public void homePrivacyPolicyOpensTheFeedsPageWhichKeepsWebLinksInsideSendsOtherSchemesOutAndToastsErrors() throws Exception {
        // A blank privacyLink makes the button open the page URL the stub feed gives.
        AppConfig.privacyLink = "";
        ThirdSplashActivity home = launch(ThirdSplashActivity.class);
        await(() -> list(home).getAdapter() != null);
        home.findViewById(R.id.btn_privacy).performClick();
        Intent page = next(home);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        // WebActivity's content view is the WebView itself, the first child of the content frame.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost:8000/privacy.html", shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Web links stay in the WebView. Other schemes are started as intents, and with
        // checkActivities on a scheme no app handles toasts instead. Load errors toast their
        // description.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.com/terms"));
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:help@example.com"));
        assertEquals("mailto:help@example.com", next(web).getDataString());
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:5550100"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.com/terms");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedInterstitialAsksForTheNextOne() {
        ThirdSplashActivity home = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        int[] loads = {0};
        // Replaces the ad with one that only counts loadAd calls, so closing it must request
        // exactly one new ad.
        home.interstitialAd = new InterstitialAd(home) {
            @Override public void loadAd(AdRequest request) { loads[0]++; }
        };
        new InterstitialAdCallback(home).onAdClosed();
        assertEquals(1, loads[0]);
    }
}
