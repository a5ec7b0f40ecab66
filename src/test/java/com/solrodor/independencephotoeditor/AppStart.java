package com.solrodor.independencephotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

/**
 * The start, not a test: does the host's part under Robolectric. It launches the manifest's
 * launcher activity (-Dstart=MainActivity2 picks the other launcher entry), lets -Dseconds pass
 * while drawing the window each frame, launches the app's screens as they are started, delivers
 * the connectivity broadcast a device sends on registration, and prints the showing screen and
 * its visible texts. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Launches one launcher activity, runs it for -Dseconds, follows the screens it starts, then
     * prints what is showing.
     */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Frames follow the clock, as on a screen, instead of running to the end at once.
        ShadowChoreographer.setPaused(true);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(main, 0);
        String wanted = System.getProperty("start", "");
        String name = null;
        // The first launcher entry in manifest order, or the one named by -Dstart.
        for (ActivityInfo activity : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            for (ResolveInfo entry : entries) {
                // The first matching entry is kept until a later launcher entry whose name ends
                // with ".<start>" replaces it.
                if (entry.activityInfo.name.equals(activity.name) && (name == null || activity.name.endsWith("." + wanted))) {
                    name = activity.name;
                }
            }
        }
        Activity current = launch(main.setClassName(app, name));
        // Sixty frames a second, so the default 10 seconds gives 600 frames.
        int frames = Integer.parseInt(System.getProperty("seconds", "10")) * 60;
        for (int frame = 1; frame <= frames; frame++) {
            // 1000 / 60 is integer division, 16 ms, so 600 frames advance the clock 9.6 s, not 10.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / 60));
            View decor = current.getWindow().getDecorView();
            // Before the first layout the decor is 0x0, and createBitmap rejects a zero size.
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            // Each call takes the intent off the queue; only starts within this package are
            // followed.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                System.out.printf("%.1f s: %s starts %s%n", frame / 60.0, current.getClass().getSimpleName(), next.getComponent().getShortClassName());
                current = launch(next);
            }
        }
        System.out.println("Showing: " + current.getClass().getSimpleName());
        printTexts(current.getWindow().getDecorView());
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Sent after setup() so receivers registered while the activity starts up get it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return activity;
    }

    private static void printTexts(View view) {
        // Only shown, non-empty text leaves print; a TextView is never a ViewGroup, so the else
        // never skips one.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
