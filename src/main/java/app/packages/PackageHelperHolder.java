/*
 * Lazily builds a single process-wide PackageHelper under a lock; the first caller's context
 * decides what it wraps, and contexts passed on later calls are ignored.
 */
package app.packages;

import android.content.Context;

public class PackageHelperHolder {

    private static PackageHelperHolder instance = new PackageHelperHolder();

    private PackageHelper helper = null;

    public static PackageHelper getPackageHelper(Context context) {
        return instance.obtainPackageHelper(context);
    }

    private final synchronized PackageHelper obtainPackageHelper(Context context) {
        if (helper == null) {
            // The application context is preferred, falling back to the given context when it is
            // null.
            Context appContext = (context.getApplicationContext() != null)
                    ? context.getApplicationContext() : context;
            helper = new PackageHelper(appContext);
        }
        return helper;
    }

}
