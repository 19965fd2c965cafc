package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LanguageJobTest.openSettings;
import static start.LoginJobTest.*;

import android.view.View;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/**
 * Settings and their sub-menu (jobs.md #105/#106), reached by a signed-in user from the profile tab: the server's menu
 * sections show as rows, and a section opens its sub-menu of pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobTest {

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
    public void menuSectionOpensItsPages() throws Exception {
        View root = signedIn();
        openSettings(root);
        settleUntil(root, "About the service");
        assertTrue(texts(root).toString(), texts(root).contains("Safety tips")); // a page of the main menu
        click(root, "About the service");
        settleUntil(root, "Privacy policy");
        assertTrue(texts(root).toString(), texts(root).contains("Terms of use"));
    }

    static View signedIn() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settle(root, () -> !texts(root).contains("Log in"));
        return root;
    }
}
