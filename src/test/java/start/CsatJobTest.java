package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.view.View;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** CSAT (jobs.md #115): a face picked on the rating card at an ad page's end opens the rating sheet; the rating sent with its comment is kept by the server, and once the sheet is closed the card is gone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CsatJobTest {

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
    public void ratingFromTheAdPageReachesTheServer() throws Exception {
        View root = startInCountry();
        click(root, "Smartphone 128 GB, like new");
        settle(root, () -> { // the user scrolls down to the page's end, the rating card
            if (texts(root).contains("Excellent")) return true;
            View page = find(root, "RecyclerListView");
            if (page != null) page.scrollBy(0, 300);
            return false;
        });
        click(root, "Excellent");
        settle(root, () -> dialog() != null && texts(dialog()).contains("What can we do better?"));
        assertTrue(texts(dialog()).toString(), texts(dialog()).contains("How do you like the app?"));

        type(dialog(), 0, "Search could be faster");
        int[] frames = {0};
        settle(root, () -> ++frames[0] > 3); // the text reaches the sheet's state
        click(dialog(), "Send");
        settle(root, () -> texts(dialog()).contains("Thank you for your feedback!"));
        assertTrue(screen(root), texts(dialog()).contains("Thank you for your feedback!"));
        String state = serverState();
        assertTrue(state, state.contains("\"score\":5") && state.contains("Search could be faster"));

        click(dialog(), "Close"); // the sheet closes and the rated card leaves the ad page
        settle(root, () -> dialog() == null && !texts(root).contains("How do you like the app?"));
        assertFalse(screen(root), texts(root).contains("How do you like the app?"));
    }
}
