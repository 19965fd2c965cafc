/*
 * Runs the app under Robolectric against a stub API server started once for the class, whose base
 * URL reaches the app through a system property set before the test and cleared after it. The test
 * signs in through the profile tab, taps the tab again, waits until the seller's name and one own
 * ad title appear, and then checks that another ad's title is not shown.
 */
package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.view.View;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** My profile tab (jobs.md #68): a signed-in user's profile tab shows the name the server answers and their own ads only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        // The URL can only be set once the server has started, because it is read from the running
        // server.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    @Test
    public void profileTabShowsOwnNameAndOwnAds() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        // The second tap on the profile tab waits until the login button has gone, so it is not
        // made while the login form is still up.
        settle(root, () -> !texts(root).contains("Log in"));

        profileTab(root).performClick();
        settleUntil(root, "Demo Seller");
        settleUntil(root, "Oak dining table with four chairs");
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Demo Seller"));
        assertTrue(shown.toString(), shown.contains("Oak dining table with four chairs"));
        // This title must be absent because the tab lists only the signed-in user's own ads.
        assertFalse(shown.toString(), shown.contains("Laptop 15 inch, 16 GB RAM"));
    }
}
