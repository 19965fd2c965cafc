/*
 * Opens the app through a site link to a custom feed and checks the screen shown for it. The feed
 * must list two ads and none of three others. The stub server runs for the whole class.
 */
package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AppStartTest.settle;
import static start.AppStartTest.texts;

import android.view.View;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ApiServer;

/** Job 7: a link to a custom feed of the site opens the custom feed screen with the server's ads of that feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomFeedJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    @Test
    public void customFeedLinkListsThatFeedsAds() throws Exception {
        // The root view is the decor view of the activity that the link started.
        View root = LinkJobTest.startWithLink("https://kg.market.example/feed?category_id=10").get().getWindow().getDecorView();
        // Waits until the laptop is shown and the hatchback is not, so the check runs on the
        // filtered feed rather than on a list still loading.
        settle(root, () -> texts(root).contains("Laptop 15 inch, 16 GB RAM") && !texts(root).contains("Hatchback 2015, automatic"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Laptop 15 inch, 16 GB RAM") && shown.contains("Smartphone 128 GB, like new"));
        // Each of these ads must be missing from the shown texts.
        for (String other : new String[]{"Hatchback 2015, automatic", "Scooter 125cc", "Oak dining table with four chairs"}) {
            assertFalse(shown.toString(), shown.contains(other));
        }
    }
}
