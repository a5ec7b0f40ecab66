/*
 * Reports whether this app runs as an instant app, caching the answer in static fields under a
 * class-wide lock. On Android O and later the package manager decides. Earlier versions check
 * whether a known runtime class can be loaded.
 */
package app.packages;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppsCheck {
    private static Boolean cachedResult = null;
    private static Context appContext = null;

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Recompute when nothing is cached yet or a different application context is passed;
        // otherwise reuse the earlier answer.
        if (appContext == null || cachedResult == null || appContext != applicationContext) {
            cachedResult = null;
            if (PlatformVersion.isAtLeastO()) {
                cachedResult = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    // Uses the passed context's class loader; loading the class succeeding is
                    // taken as running inside the instant-app runtime.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedResult = true;
                } catch (ClassNotFoundException e) {
                    cachedResult = false;
                }
            }
        }
        // Stored after computing so the next call with the same application context hits the
        // cache.
        appContext = applicationContext;
        return cachedResult.booleanValue();
    }
}
