package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.solrodor.independencephotoeditor.R;

import java.util.ArrayList;

import model.Item;

/**
 * App-wide settings of the splash and exit screens: the ad feed placements and links, the items
 * loaded so far, and a small SharedPreferences cache ("splash_json", "exit_json", "token").
 */
public class AppConfig {

    public static String splashPlacement = "splash";
    public static String exitPlacement = "exit";
    // Both links are replaced by the ones the ad feed sends.
    public static String acLink = "";
    public static String privacyLink = "";
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.solrodor.independencephotoeditor";
    public static ArrayList<Item> splashItems = new ArrayList<>();
    public static ArrayList<Item> exitItems = new ArrayList<>();

    /**
     * The ad feed server's base URL: the "adfeed.url" system property when set, else the
     * ad_server_url string resource.
     */
    public static String serverUrl(Context context) {
        // Any set value of the property, even an empty one, overrides the resource.
        return System.getProperty("adfeed.url", context.getString(R.string.ad_server_url));
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isSet(Context context, String key) {
        // A missing key and a stored empty string both count as unset.
        return !TextUtils.isEmpty(readCache(context, key));
    }

    public static String readCache(Context context, String key) {
        // Keys that were never written read as an empty string.
        return prefs(context).getString(key, "");
    }

    public static void writeCache(Context context, String key, String value) {
        // apply() writes to disk in the background; readCache sees the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // All keys share one private preferences file.
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }
}
