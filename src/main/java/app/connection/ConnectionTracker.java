/*
 * Wraps service binding and unbinding behind one lazily created shared instance. bindService
 * passes the caller's class name to bindServiceIfNotStopped. That method refuses to bind when the
 * intent names a component in a package reported as stopped, and otherwise returns
 * Context.bindService's result. unbindService passes straight through to Context.unbindService.
 */
package app.connection;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.google.android.gms.common.util.ClientLibraryUtils;

import java.util.Collections;
import java.util.List;

public class ConnectionTracker {
    /**
     * volatile makes the instance written inside the lock visible to threads that read it on the
     * unlocked first check in getInstance.
     */
    private static volatile ConnectionTracker instance;
    private final List<String> namesFirst = Collections.emptyList();
    private final List<String> namesSecond = Collections.emptyList();
    private final List<String> namesThird = Collections.emptyList();
    private final List<String> namesFourth = Collections.emptyList();
    private static final Object lock = new Object();
    private static boolean enabled = false;

    private ConnectionTracker() {}

    @SuppressLint("UntrackedBindService")
    public void unbindService(Context context, ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
    }

    public boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
        return bindServiceIfNotStopped(context, context.getClass().getName(), intent, serviceConnection, i);
    }

    /**
     * Returns false without binding when the intent names a component whose package ClientLibraryUtils.isPackageStopped reports
     * true for; otherwise defers to Context.bindService.
     */
    public final boolean bindServiceIfNotStopped(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int i) {
        // An intent without an explicit component skips the stopped-package check and goes
        // straight to bindService.
        ComponentName component = intent.getComponent();
        // Binding into a package in the stopped state is refused
        if ((component == null ? false : ClientLibraryUtils.isPackageStopped(context, component.getPackageName()))) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        }
        // The flags in i are passed to Context.bindService unchanged, and its boolean result is
        // returned as is.
        return context.bindService(intent, serviceConnection, i);
    }

    /**
     * Uses double-checked locking. The outer null check avoids taking the lock once the instance
     * exists, and the inner check stops two threads that both saw null from each creating an
     * instance.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        return instance;
    }
}
