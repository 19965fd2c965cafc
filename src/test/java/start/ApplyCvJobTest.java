package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.serverState;
import static start.AppStartTest.*;
import static start.FavoritesJobTest.tabMenu;
import static start.CartJobTest.scrollUntil;
import static start.LoginJobTest.*;

import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/** Apply with a CV (jobs.md #33): on a job ad a signed-in user with CVs picks one of them, and the server keeps it as the ad's response. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyCvJobTest {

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
    public void pickedCvIsSentToTheJobAd() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller"); // the login returns to the profile tab it started from
        ((ViewGroup) tabMenu(root)).findViewById(0).performClick(); // the home tab
        scrollUntil(root, "Shop assistant, full time"); // the home feed: a job ad
        click(root, "Shop assistant, full time");
        settle(root, () -> find(root, "AdPageApplyCVView") != null);
        ((ViewGroup) find(root, "AdPageApplyCVView")).getChildAt(0).performClick(); // apply
        settle(root, () -> texts(root).contains("Warehouse worker"));
        List<String> shown = texts(root); // the user's CVs
        assertTrue(shown.toString(), shown.contains("Sales assistant, 3 years in retail") && shown.contains("Warehouse worker"));

        click(root, "Warehouse worker");
        int[] frames = {0};
        settle(root, () -> ++frames[0] > 3); // the pick shows
        click(root, "Send"); // send
        settle(root, () -> ShadowToast.getLatestToast() != null);
        assertEquals("[Resume sent]", views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString());
        assertTrue(serverState(), serverState().contains("\"cv_responses\":[{\"ad_id\":109,\"resume_id\":202,\"user_id\":1001}]"));
    }
}
