package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.MyAdsJobTest.*;

import android.view.View;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Completeness tips (jobs.md #43): the fill-in row at the top of an own ad's edit page opens the server's tips, each marked done or not from the ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdCompletenessJobTest {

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
    public void editPageOpensServersTips() throws Exception {
        View root = signedInProfile();
        click(root, "Oak dining table with four chairs"); // an active ad opens its edit page
        settle(root, () -> find(root, "AdCompletenessProgressBarV2") != null); // the fill-in row heads the page
        assertTrue(LoginJobTest.views(root, new java.util.ArrayList<>()).toString(), LoginJobTest.views(root, new java.util.ArrayList<>()).contains("Ad filled in 0%"));
        find(root, "AdCompletenessProgressBarV2").performClick();
        settleUntil(root, "Promote the ad");
        List<String> shown = texts(root); // the description is short and the ad is not promoted: none of three done
        assertTrue(shown.toString(), shown.containsAll(List.of("Filled in 0 of 3", "Describe the item in 70 characters or more", "Promote the ad", "A promoted ad shows higher in the search")));
    }
}
