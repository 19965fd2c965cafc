/*
 * Logs in as a business account, opens the greeting settings from the profile editor and first
 * saves a message that is too short, expecting the length error. It then saves a longer message
 * and expects a toast, a return to the profile editor, and the server's state to hold an active
 * greeting with that text. The state is read with a plain HTTP GET on the stub server's state
 * path.
 */
package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.view.View;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/** Greeting message (jobs.md #83): a business user turns on the greeting message from the profile editor; a short one shows the code's message, a long enough one is kept by the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingMessageJobTest {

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
    public void greetingMessageIsTurnedOnAndKept() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "corner@example.com");
        type(root, 1, "corner1234");
        click(root, "Log in");
        // The test waits for the login screen to go before tapping the profile tab again, so the
        // tab tap lands on the signed-in app.
        settle(root, () -> !texts(root).contains("Log in"));
        profileTab(root).performClick();
        settleUntil(root, "Corner Shop");
        click(root, "Edit profile");
        settleUntil(root, "Greetings");
        click(root, "Greetings");
        settleUntil(root, "Send a greeting");

        click(root, "Send a greeting");
        settleUntil(root, "Enter your message");
        // "Hello!" has 6 characters, under the 20 the error demands, so saving must fail.
        type(root, 0, "Hello!");
        click(root, "Save");
        settleUntil(root, "The message must be at least 20 characters long");
        assertTrue(texts(root).toString(), texts(root).contains("The message must be at least 20 characters long"));

        // This text is well over 20 characters, so this save must pass the length check.
        type(root, 0, "Hello! Thanks for writing, we answer within an hour.");
        click(root, "Save");
        // Both conditions are needed: a toast alone could appear before the greeting screen has
        // closed.
        settle(root, () -> ShadowToast.getLatestToast() != null && !texts(root).contains("Send a greeting"));
        // The toast's text lives in its view, so it is found by walking that view's tree.
        assertTrue(views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).contains("Greetings are turned on"));
        assertTrue(texts(root).toString(), texts(root).contains("Your name, photo and a few words about you")); // back on the profile editor
        // The path is appended with no separator, so this relies on baseUrl ending in a slash.
        try (InputStream in = new URL(server.baseUrl() + "_stubs/state").openStream()) {
            String state = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The exact match requires is_active to be true and the text to be the second, long
            // message, not the rejected short one.
            assertTrue(state, state.contains("\"greeting_message\":{\"is_active\":true,\"text\":\"Hello! Thanks for writing, we answer within an hour.\"}"));
        }
    }
}
