/*
 * Robolectric tests that set up package manager and permission states through shadows and check
 * what the app.packages and app.connection helpers report. The install helper registers a fake
 * package with chosen flags, and each test then compares a helper's answers with that state. Every
 * test works against the running application and its own package name.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Process;

import app.connection.ConnectionTracker;
import app.packages.InstantAppsCheck;
import app.packages.PackageHelper;
import app.packages.PackageHelperHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String self = app.getPackageName();

    /**
     * Registers a package whose ApplicationInfo carries the given flags and private flags, so a
     * test can mark it stopped or instant.
     */
    private PackageInfo install(String name, int flags, int privateFlags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        info.applicationInfo.privateFlags = privateFlags;
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    @Test
    public void permissionChecksFollowGrants() {
        PackageHelper helper = new PackageHelper(app);
        // Granting and then denying the same permission checks that the answer follows the current
        // grant, not the first one seen. An unknown package is expected to be denied.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PackageManager.PERMISSION_GRANTED, helper.checkCallingPermission(Manifest.permission.CAMERA));
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        assertEquals(PackageManager.PERMISSION_DENIED, helper.checkCallingPermission(Manifest.permission.CAMERA));
        assertEquals(PackageManager.PERMISSION_DENIED, helper.checkPackagePermission(Manifest.permission.CAMERA, "no.such.pkg"));
    }

    @Test
    public void packageInfoAndLabel() throws Exception {
        PackageHelper helper = new PackageHelper(app);
        assertEquals(self, helper.getApplicationInfo(self, 0).packageName);
        assertEquals(self, helper.getPackageInfo(self, 0).packageName);
        assertEquals(self, helper.getSignaturePackageInfo(self, 0, 0).packageName);
        assertEquals(app.getString(app.getApplicationInfo().labelRes), helper.getAppLabel(self).toString());
        // The AssertionError is not a NameNotFoundException, so it escapes the catch and fails the
        // test if a missing package yields a label.
        try {
            helper.getAppLabel("no.such.pkg");
            throw new AssertionError("missing package gave a label");
        } catch (PackageManager.NameNotFoundException expected) {
        }
    }

    @Test
    public void instantAppAnswerIsCachedPerApplicationContext() {
        // This wrapper returns itself as its application context, so it counts as a different
        // application context from app.
        Context other = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        // Order matters here. Asking about app before the instant flag is set fixes its answer at
        // false, and the next line expects that answer to persist. other is asked first only after
        // the flag is set, so it is expected to see true.
        assertFalse(InstantAppsCheck.isInstantApp(app));
        install(self, 0, ApplicationInfo.PRIVATE_FLAG_INSTANT);
        assertFalse("same application context keeps its answer", InstantAppsCheck.isInstantApp(app));
        assertTrue("another application context asks again", InstantAppsCheck.isInstantApp(other));
        assertTrue(new PackageHelper(app).isCallerInstantApp());
    }

    @Test
    public void isPackageOfUidOnBothBranches() {
        PackageHelper helper = new PackageHelper(app);
        assertTrue(helper.isPackageOfUid(Process.myUid(), self));
        // Covers both ways to fail: a uid that isn't the package's, and a package that doesn't
        // exist.
        assertFalse(helper.isPackageOfUid(Process.myUid() + 1, self));
        assertFalse(helper.isPackageOfUid(Process.myUid(), "no.such.pkg"));
    }

    @Test
    public void holderHandsOutOneHelper() {
        PackageHelper first = PackageHelperHolder.getPackageHelper(app);
        // A different Context wrapping app is expected to get the very same helper instance.
        assertSame(first, PackageHelperHolder.getPackageHelper(new ContextWrapper(app)));
    }

    @Test
    public void trackerRefusesStoppedPackagesOnly() {
        install("stopped.pkg", ApplicationInfo.FLAG_STOPPED, 0);
        install("running.pkg", 0, 0);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // getInstance is expected to return one shared tracker.
        ConnectionTracker tracker = ConnectionTracker.getInstance();
        assertSame(tracker, ConnectionTracker.getInstance());
        Intent stopped = new Intent().setComponent(new ComponentName("stopped.pkg", "stopped.pkg.Service"));
        Intent running = new Intent().setComponent(new ComponentName("running.pkg", "running.pkg.Service"));
        // The stopped package's bind is expected to be refused and the running one's accepted.
        // Exactly one recorded bound connection shows that the refused bind never reached the
        // application's bindService.
        assertFalse(tracker.bindService(app, stopped, connection, Context.BIND_AUTO_CREATE));
        assertTrue(tracker.bindService(app, running, connection, Context.BIND_AUTO_CREATE));
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }
}
