package app.packages;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Thin wrapper over the context's PackageManager and permission checks, so callers go through one
 * object instead of the framework directly.
 */
public class PackageHelper {

    private final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    /**
     * Abstracts {@link Context#checkCallingOrSelfPermission(String)}.
     */
    public int checkCallingPermission(String permission) {
        // Also grants when the current process holds the permission, not only the IPC caller.
        return context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    /**
     * Abstracts {@link PackageManager#getApplicationInfo(String, int)}
     */
    public ApplicationInfo getApplicationInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Given a package name, get its package info including the signing certificates. A convenience
     * wrapper around {@link PackageManager#getPackageInfo(String, int)}; the other arguments are
     * ignored.
     * @param callingPackage The package that needs to be queried.
     */
    public final PackageInfo getSignaturePackageInfo(String callingPackage, int packageUid, int flags)
            throws PackageManager.NameNotFoundException {
        // Only callingPackage is used; packageUid and flags are ignored and GET_SIGNATURES is
        // always requested.
        return context.getPackageManager().getPackageInfo(callingPackage, PackageManager.GET_SIGNATURES);
    }

    /**
     * Check whether the current process caller is an instant app or not.
     * @return {@code true} if the calling app is an instant app or {@code false} if the package is
     *     not installed or the calling app is not an instant app.
     */
    public boolean isCallerInstantApp() {
        // A call from inside this process is answered by the cached self-check rather than by a
        // PackageManager lookup.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppsCheck.isInstantApp(context);
        }

        // Without the PlatformVersion.isAtLeastO() path, a foreign caller is always reported as not an instant app.
        if (PlatformVersion.isAtLeastO()) {
            // A uid with no known package name yields null, reported as false.
            final String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null) {
                return context.getPackageManager().isInstantApp(packageName);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Function that checks whether the package name actually matches the claimed uid.
     *
     * @param callingUid The uid the package should belong to.
     * @param packageName The package name to check.
     */
    @TargetApi(19) // we use KitKat APIs, but we do runtime checks.
    public final boolean isPackageOfUid(int callingUid, String packageName) {
        // AppOpsManager.checkPackage throws SecurityException when the package does not belong to
        // the uid; that exception is the false result.
        if (PlatformVersion.isAtLeastKitKat()) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                appOps.checkPackage(callingUid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            // Fallback: true only when the name is among the uid's packages; a null name or null
            // package list gives false.
            String[] packageNamesForUid = context.getPackageManager().getPackagesForUid(callingUid);
            if (packageName != null && packageNamesForUid != null) {
                for (int i = 0; i < packageNamesForUid.length; i++) {
                    if (packageName.equals(packageNamesForUid[i])) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Forwards PackageManager#getPackagesForUid.
     */
    public final String[] getPackageNamesForUid(int uid) {
        return context.getPackageManager().getPackagesForUid(uid);
    }

    /**
     * Forwards PackageManager#getPackageInfo.
     *
     * @param packageName Package in question
     * @param flags Flags to get more information about the package
     * @return Package info
     * @throws android.content.pm.PackageManager.NameNotFoundException Thrown if package not found
     */
    public PackageInfo getPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Forwards PackageManager#getApplicationLabel.
     */
    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(packageName, 0));
    }

}
