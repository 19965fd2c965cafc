/*
 * Signs in, opens the settings' dark theme row and checks that its modes are listed. Picking "On"
 * must set the app's default night mode.
 */
package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LanguageJobTest.openSettings;

import android.view.View;
import androidx.appcompat.app.AppCompatDelegate;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** The dark theme (settings' row, LoonaController): its modes are listed, and the one picked becomes the app's night mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DarkThemeJobTest {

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
    public void pickedModeBecomesTheAppsNightMode() throws Exception {
        // The settings screen is reached from a signed-in state.
        View root = SettingsJobTest.signedIn();
        openSettings(root);
        click(root, "Dark theme");
        // "As in the system" is awaited as the sign that the mode list has opened.
        settleUntil(root, "As in the system");
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("On") && shown.contains("Off") && shown.contains("Do you like the dark theme?"));

        click(root, "On");
        // The picked mode is read from AppCompatDelegate's process-wide default, not from the
        // screen, after waiting for it to change.
        settle(root, () -> AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
