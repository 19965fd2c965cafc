package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.view.View;
import androidx.compose.ui.semantics.*;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Profile efficiency (jobs.md #77): the profile tab's efficiency row opens the user's statistics, which the server sums over their ads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EfficiencyJobTest {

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
    public void efficiencyShowsViewsOfOwnAds() throws Exception {
        View root = start(); // in Azerbaijan, whose data supports payments (the efficiency row shows)
        settleUntil(root, "az.market.example");
        click(root, "az.market.example");
        settleUntil(root, "English (UK)");
        click(root, "English (UK)");
        settleUntil(root, "Ultrabook 13 inch");
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settle(root, () -> !texts(root).contains("Log in"));
        profileTab(root).performClick();
        settleUntil(root, "Efficiency");

        click(root, "Efficiency");
        settleUntil(root, "116 views"); // views of the user's ads 101, 104, 105 and 171-174: 41 + 8 + 19 + 27 + 15 + 4 + 2
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("116 views") && shown.contains("Views"));
        assertFalse(shown.toString(), shown.contains("Demo Seller"));

        FilterJobTest.filterIcon(root).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke(); // the top bar's info icon
        settleUntil(root, "Profile visits");
        shown = texts(root); // the profile's explanations, not the ad's
        assertTrue(shown.toString(), shown.contains("Profile visits") && !shown.contains("How many buyers saved your ad"));
    }
}
