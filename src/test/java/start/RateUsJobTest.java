package start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.AdComplaintJobTest.*;
import static start.AppStartTest.*;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/**
 * Rate the app (jobs.md #114): five minutes after the home feed shows, it asks for a rating; five stars are sent to the
 * server and the store's page is handed to the system.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RateUsJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        System.setProperty("kotlinx.coroutines.main.delay", "true"); // coroutine delays run on the main looper's clock
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    @Test
    public void fiveStarsReachTheServerAndOpenTheStore() throws Exception {
        View root = startInCountry();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        settle(root, () -> dialog() != null && texts(dialog()).contains("Do you like the app?"));
        click(dialog(), "Excellent");
        settle(root, () -> enabled(dialog(), "Send"));
        click(dialog(), "Send");
        Intent[] opened = {null};
        settle(root, () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(String.valueOf(opened[0]), opened[0].getDataString().startsWith("https://play.google.com/store/apps/details"));
        String state = serverState();
        assertTrue(state, state.contains("\"score\":5") && state.contains("\"source\":\"app_all\""));
    }
}
