/*
 * Checks the rules the app keeps when it accepts ad-feed data. One test parses items straight
 * through AdManager. The other two use the loopback harness, first with online answers and then
 * offline with hand-written cache entries, and assert what reaches the list, the cache and
 * AppConfig.acLink.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solrodor.independencephotoeditor.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.AppConfig;
import manager.AdManager;
import model.Item;

@RunWith(RobolectricTestRunner.class)
public class AdFeedRulesTest extends AdFeedHarness {

    @Test
    public void parseItemsKeepsTheObjectsThatHaveALink() throws Exception {
        // Only the first element survives: 5 is not an object and "B" has no link.
        ArrayList<Item> items = new AdManager().parseItems(new JSONArray(
                "[{\"title\":\"A\",\"image\":\"img\",\"link\":\"lnk\"}, 5, {\"title\":\"B\",\"image\":\"img\"}]"));
        assertEquals(1, items.size());
        assertEquals("A img lnk", items.get(0).getTitle() + " " + items.get(0).getImage() + " " + items.get(0).getLink());
    }

    @Test
    public void feedAnswersAreCachedOnlyWithStatusAndBlankLinksKeepTheOldOnes() throws Exception {
        AppConfig.acLink = "market://old";
        // The exit answer has status false, so its list is empty and nothing is cached. The splash
        // answer has status true and is cached, but its blank ac_link keeps the old acLink.
        answers.put("/exit.json", "{\"status\":false,\"ac_link\":\"market://new\",\"data\":[{\"link\":\"x\"}]}");
        answers.put("/splash.json", "{\"status\":true,\"ac_link\":\"\",\"data\":[{\"title\":\"A\",\"link\":\"x\"}]}");
        ExitActivity exit = launch(ExitActivity.class);
        await(() -> list(exit).getAdapter() != null);
        assertEquals(0, list(exit).getAdapter().getItemCount());
        assertFalse(AppConfig.isSet(app, "exit_json"));
        ThirdSplashActivity home = launch(ThirdSplashActivity.class);
        await(() -> list(home).getAdapter() != null);
        assertEquals(1, list(home).getAdapter().getItemCount());
        assertTrue(AppConfig.isSet(app, "splash_json"));
        assertEquals("market://old", AppConfig.acLink);
    }

    @Test
    public void offlineCacheWithoutStatusOrItemsOrValidJsonShowsNothing() {
        // Offline, the screens read the cache. An item without a link gives an empty exit list
        // with the no-data layout shown and acLink unchanged. A splash cache with status false, or
        // one that is not JSON, leaves the list with no adapter at all.
        goOffline();
        AppConfig.acLink = "market://old";
        AppConfig.writeCache(app, "exit_json", "{\"status\":true,\"ac_link\":\"\",\"data\":[{\"title\":\"no link\"}]}");
        ExitActivity exit = launch(ExitActivity.class);
        assertEquals(0, list(exit).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals("market://old", AppConfig.acLink);
        AppConfig.writeCache(app, "splash_json", "{\"status\":false,\"data\":[{\"link\":\"x\"}]}");
        assertNull(list(launch(SecondSplashActivity.class)).getAdapter());
        AppConfig.writeCache(app, "splash_json", "not json");
        assertNull(list(launch(ThirdSplashActivity.class)).getAdapter());
    }
}
