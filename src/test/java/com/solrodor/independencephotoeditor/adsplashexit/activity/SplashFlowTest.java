/*
 * Runs the splash screens under Robolectric along three paths. In the first, the first splash's
 * timed progress ring hands over to the second splash. In the second, the second splash fills its
 * grid, stores the exit items and starts token registration once. In the third, a back press from
 * the home screen leads through the exit screen to the splash closing. Robolectric only records
 * the activities and services that are started, so each test builds the next screen from the
 * recorded intent and hands results back itself through receiveResult. The ring test pauses frames
 * so that time passes only through drawAfter.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;
import com.solrodor.independencephotoeditor.adsplashexit.token.RegistrationIntentService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest extends AdFeedHarness {

    /** Runs frames for a while, then draws the window as the screen would: the ring asks for its text. */
    private static void drawAfter(Activity activity, long millis) {
        // Steps in 16 ms frames, so millis 3500 runs 219 steps (t = 0, 16, …, 3488) and moves the
        // clock 3504 ms.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, which setup() provides; a zero width or
        // height would make createBitmap throw.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void firstSplashRingRunsSevenSecondsThenOpensSecondSplash() {
        // Frames run only as the clock is moved on, so the ring takes its 7 s.
        ShadowChoreographer.setPaused(true);
        FirstSplashActivity first = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        // About 3.5 s into the 7 s ring, progress must be partway and no screen started yet.
        drawAfter(first, 3500);
        assertTrue(first.progress > 0 && first.progress < 100);
        assertNull(shadowOf(first).getNextStartedActivity());
        // This adds 225 more steps (3600 ms), for 7104 ms in all, past the 7 s the ring needs to
        // reach 100.
        drawAfter(first, 3600);
        assertEquals(100, first.progress);
        // getNextStartedActivity removes the intent it returns, so the earlier null check and this
        // one each see the queue at that moment.
        assertEquals(SecondSplashActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    @Test
    public void secondSplashShowsFeedGridStoresExitItemsAndRegistersTokenOnce() throws Exception {
        SecondSplashActivity splash = launch(SecondSplashActivity.class);
        RecyclerView grid = splash.findViewById(R.id.recycler_view);
        await(() -> grid.getAdapter() != null && AppConfig.exitItems.size() == 3);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Face Blur", AppConfig.exitItems.get(0).getTitle());
        assertTrue(AppConfig.isSet(app, "splash_json") && AppConfig.isSet(app, "exit_json"));

        // The recorded service intent is started by hand through buildIntentService, because
        // Robolectric does not run a started service by itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), service.getComponent().getClassName());
        // startCommand(0, 1) delivers the intent with no flags as start id 1; the work then
        // finishes later, which is why the token is awaited.
        Robolectric.buildIntentService(RegistrationIntentService.class, service).create().startCommand(0, 1);
        await(() -> AppConfig.isSet(app, "token"));
        // Once a token is stored, a new launch must start no registration service, so registration
        // happens only once.
        launch(SecondSplashActivity.class);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void backFromHomeOpensExitWhoseLaterButtonClosesTheSplash() {
        SecondSplashActivity splash = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        splash.findViewById(R.id.next).performClick();
        IntentForResult home = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(1020, home.requestCode);
        // The home screen is built from the very intent the splash recorded for request 1020.
        ThirdSplashActivity third = Robolectric.buildActivity(ThirdSplashActivity.class, home.intent).setup().get();
        third.findViewById(R.id.btnBack).performClick();
        assertEquals(101, shadowOf(third).getResultCode());
        assertTrue(third.isFinishing());

        // The back button's result code 101 is handed to the splash, which must then open the exit
        // screen for a result.
        shadowOf(splash).receiveResult(home.intent, 101, null);
        IntentForResult exitIntent = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exitIntent.intent.getComponent().getClassName());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitIntent.intent).setup().get();
        // Tapping exit_layout opens exitDialog; its later button sets RESULT_OK and finishes the
        // exit screen.
        exit.findViewById(R.id.exit_layout).performClick();
        exit.exitDialog.findViewById(R.id.btn_later).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());
        shadowOf(splash).receiveResult(exitIntent.intent, Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
    }
}
