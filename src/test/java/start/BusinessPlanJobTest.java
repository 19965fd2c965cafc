package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.view.View;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Business plan (jobs.md #78): a business user upgrades their plan from the management hub; the plan page shows the Club and its call-back form, whose request the server keeps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessPlanJobTest {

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
    public void callBackIsRequestedFromThePlanPage() throws Exception {
        View root = planPage();
        assertTrue(texts(root).toString(), texts(root).contains("Grow your business with the Club"));

        type(root, 0, "");
        click(root, "Call me back");
        settleUntil(root, "Enter your phone number");

        type(root, 0, "700123456");
        click(root, "Call me back");
        String[] state = {""};
        settle(root, () -> (state[0] = state()).contains("700123456"));
        assertTrue(state[0], state[0].contains("\"call_backs\":[{"));
    }

    /** A number typed with a dash on the plan page's call-back form reaches the server as digits. */
    @Test
    @Config(instrumentedPackages = "start.fresh") // a sandbox of its own: after the case above (a signed-in business user), the app's static state leaves a second start's screens unfilled
    public void callBackNumberTypedWithFormattingIsSentAsDigits() throws Exception {
        View root = planPage();
        type(root, 0, "700 987-654");
        click(root, "Call me back");
        String[] state = {""};
        settle(root, () -> (state[0] = state()).contains("\"mobile\":\"+996700987"));
        assertTrue("the number is not sent as digits: " + state[0], state[0].contains("\"mobile\":\"+996700987654\""));
        assertFalse("the number is sent as typed: " + state[0], state[0].contains("987-654"));
    }

    /** Logs in as the business user and opens the plan page with its call-back form. */
    private static View planPage() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "corner@example.com");
        type(root, 1, "corner1234");
        click(root, "Log in");
        settle(root, () -> !texts(root).contains("Log in"));
        profileTab(root).performClick();
        settleUntil(root, "Profile features");
        click(root, "Profile features");
        settleUntil(root, "Business Pro");
        click(root, "Upgrade");
        settleUntil(root, "Request a call back");
        return root;
    }

    private static String state() {
        try (InputStream in = new URL(server.baseUrl() + "_stubs/state").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
