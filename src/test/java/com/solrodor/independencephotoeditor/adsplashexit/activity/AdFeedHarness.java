/*
 * Test base that serves the ad feed over a loopback HTTP server for each test and resets
 * AppConfig's static feed state before it. Subclasses launch screens with launch(), which also
 * sends a connectivity broadcast. They then poll with await() until background fetches have posted
 * their results, and read the list and started intents through list() and next(). goOffline() and
 * cache() set up the no-network path that reads a saved feed instead.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import config.AppConfig;

/** Serves stubs/adfeed (or a test's own answers) on loopback, the ad feed stand-in's files. */
abstract class AdFeedHarness {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Maps a request path, with its leading slash, to a body that overrides the stub file of that
     * path.
     */
    final Map<String, String> answers = new HashMap<>();
    HttpServer server;

    @Before
    public void startFeed() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port, which is then published as the adfeed.url
        // property. The AppConfig fields are statics, so they are reset here before each test.
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A path not found in answers is read from the stubs/adfeed directory under the
            // working directory.
            byte[] body = answers.containsKey(path) ? answers.get(path).getBytes() : Files.readAllBytes(Paths.get("stubs/adfeed" + path));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("adfeed.url", "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/");
        AppConfig.splashItems = new ArrayList<>();
        AppConfig.exitItems = new ArrayList<>();
        AppConfig.acLink = "";
    }

    @After
    public void stopFeed() {
        // Stops at once and clears the property, so no later test reaches a stopped server.
        server.stop(0);
        System.clearProperty("adfeed.url");
    }

    void goOffline() {
        // With no active network info the device looks offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    void cache(String key, String file) throws IOException {
        // Stores a stub file's text in the app cache under key, as if an earlier fetch had saved
        // it.
        AppConfig.writeCache(app, key, new String(Files.readAllBytes(Paths.get("stubs/adfeed/" + file))));
    }

    /** Starts the screen and sends the connectivity broadcast a device delivers on registration. */
    <T extends Activity> T launch(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The idle runs the broadcast's receivers before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lets the background fetches finish and their answers reach the main thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times, each a real 20 ms sleep (about 5 s in all) plus 20 ms of looper
        // time. The fetch threads run in real time, while their posts only run when the looper is
        // advanced. The final 100 ms idle runs anything posted after the condition turned true.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    static Intent next(Activity screen) {
        // Each call takes the next started intent off the queue, so two calls read two different
        // starts.
        return shadowOf(screen).getNextStartedActivity();
    }
}
