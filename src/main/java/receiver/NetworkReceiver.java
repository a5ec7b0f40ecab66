package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import manager.AdManager.AdDataListener;

/**
 * Connectivity receiver: every change (and the sticky broadcast delivered on registration) makes
 * the screen load its data again, online from the ad feed or offline from the cache.
 */
public class NetworkReceiver extends BroadcastReceiver {

    /**
     * The screen is kept for as long as the receiver is registered.
     */
    private final AdDataListener screen;

    public NetworkReceiver(AdDataListener screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores the intent's contents; whether the device is online is left to loadData.
        screen.loadData();
    }
}
