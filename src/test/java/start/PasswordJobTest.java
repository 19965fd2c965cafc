/*
 * Checks the password change against the stub server in two ways. It drives the form as a
 * signed-in user and reads the resulting toasts. It also logs in to the server straight over HTTP
 * through login(), bypassing the app, to see which password the server now accepts.
 */
package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LanguageJobTest.openSettings;
import static start.LoginJobTest.*;

import android.view.View;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/**
 * Change password (jobs.md #106), from the settings of a signed-in user: a wrong old password shows the server's
 * message; the right one changes the password the server holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordJobTest {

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
    public void wrongOldPasswordShowsServerErrorRightOneChangesIt() throws Exception {
        View root = SettingsJobTest.signedIn();
        openSettings(root);
        click(root, "Change password");
        settleUntil(root, "Current password");
        // Field indexes follow the form: current password, new password, then the new one
        // repeated.
        type(root, 0, "wrong1234");
        type(root, 1, "fresh5678");
        type(root, 2, "fresh5678");
        click(root, "Change password");
        // ShadowToast holds the latest toast shown, so the test waits until one exists before
        // reading its text.
        settle(root, () -> ShadowToast.getLatestToast() != null);
        assertEquals("[The current password is wrong.]", views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString());

        // Only the current password is typed again; the other two fields keep fresh5678 from the
        // failed try.
        type(root, 0, "demo1234");
        click(root, "Change password");
        settle(root, () -> !texts(root).contains("Current password"));
        assertEquals("[Password changed]", views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString());
        assertEquals(200, login("fresh5678")); // the server now holds the new password
        // The old password now fails, so the server replaced it rather than accepting both.
        assertEquals(422, login("demo1234"));
    }

    private static int login(String password) throws Exception {
        // Appending the path works only because baseUrl() ends with a slash; only the HTTP status
        // comes back.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "v3/users/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"email\":\"demo@example.com\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and returns error statuses such as 422 without
        // throwing.
        return c.getResponseCode();
    }
}
