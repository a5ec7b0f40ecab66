package manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import model.Item;

/**
 * Loads a placement's items from the ad feed server and caches the answer for the offline paths.
 */
public class AdManager {

    /**
     * A screen showing feed items: onDataLoaded receives them, loadData loads them online or from
     * the cache.
     */
    public interface AdDataListener {
        void onDataLoaded(ArrayList<Item> items, boolean isExit);

        void loadData();
    }

    /**
     * Fetches the placement's JSON off the main thread; on the main thread it caches a good answer
     * as "splash_json" / "exit_json", takes its links and hands its items to the screen (an empty
     * list when the server can't be reached or answers no data).
     */
    public <S extends Context & AdDataListener> void showAd(final S screen, final String placement, final boolean isExit) {
        // The placement and ".json" are appended with no separator, so the base URL has to end in
        // one.
        final String url = AppConfig.serverUrl(screen) + placement + ".json";
        // A new thread for each call, because network access is not allowed on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String json = fetch(url);
                // The result goes back to the main thread, where the screen may touch its views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        screen.onDataLoaded(readFeed(screen, json, isExit), isExit);
                    }
                });
            }
        }).start();
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for reading; past that, the fetch yields null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // "\\A" matches only at the start of input, so next() returns the whole body. An
                // empty body throws NoSuchElementException, which is caught below.
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } finally {
                // Runs after the stream closes, and also when reading fails.
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            // null stands for any failure: a network error, an HTTP error or an empty body.
            return null;
        }
    }

    private ArrayList<Item> readFeed(Context context, String json, boolean isExit) {
        try {
            // A null answer becomes a parse failure, so it ends in an empty list.
            JSONObject jsonObject = new JSONObject(json == null ? "" : json);
            // A missing "status" throws; false skips both the caching and the links.
            if (jsonObject.getBoolean("status")) {
                // The raw answer is cached before "data" is read, so a good status with bad data
                // still replaces the cache.
                AppConfig.writeCache(context, isExit ? "exit_json" : "splash_json", json);
                // Links are overwritten only by non-empty values, as the offline paths do.
                if (!TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    AppConfig.acLink = jsonObject.optString("ac_link");
                }
                if (!TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    AppConfig.privacyLink = jsonObject.optString("privacy_link");
                }
                return parseItems(jsonObject.getJSONArray("data"));
            }
        } catch (JSONException e) {
            // No answer or a malformed one: no items.
        }
        return new ArrayList<>();
    }

    /**
     * Builds one Item per entry of "data" that is an object with a link; other entries are
     * skipped.
     */
    public ArrayList<Item> parseItems(JSONArray data) {
        ArrayList<Item> items = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.optJSONObject(i);
            // Entries that are not objects, or that have no link, are dropped; a missing title or
            // image becomes an empty string.
            if (entry != null && !TextUtils.isEmpty(entry.optString("link"))) {
                items.add(new Item(entry.optString("title"), entry.optString("image"), entry.optString("link")));
            }
        }
        return items;
    }
}
