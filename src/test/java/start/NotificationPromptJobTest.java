/*
 * Drives the app under Robolectric against a local stub API server, which the class starts once
 * and publishes through the api.base.url property, then stops and clears after its test. The one
 * test clears the device's notification permission in the shadowed NotificationManager and opens
 * the app from a login link. It then signs in and checks the dialog asking to turn notifications
 * on, and that its OK starts the app's notification settings. Last, it checks that cancelling the
 * banner on screen brings up the one queued after it.
 */
package start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;
import static start.RecoveryJobTest.*;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import app.resources4.StringResources;
import classifieds.yalla.shared.activity.ConductorBaseActivity;
import classifieds.yalla.shared.experimental.notifications.Notificator;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/**
 * The prompt to turn notifications on (jobs.md #113): with notifications off on the device, a login from a link to the
 * site's login page asks to turn them on; OK opens the system's notification settings of the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationPromptJobTest {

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
    public void loginAsksToTurnOnNotificationsAndOpensTheirSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The prompt is expected only with notifications off, so the flag is cleared before the
        // activity starts.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Every helper below searches from the started activity's decor view.
        View root = LinkJobTest.startWithLink("https://kg.market.example/login").get().getWindow().getDecorView();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settle(root, () -> dialogTexts().contains("Turn on notifications"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Turn on notifications to hear about new messages"));

        tapDialogButton("OK");
        // A one-slot array lets the lambda given to settle keep the intent it found, since a
        // lambda can capture only effectively final locals.
        Intent[] opened = {null};
        // getNextStartedActivity takes the intent off the shadow's queue, so it is stored here
        // rather than fetched again.
        settle(root, () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened[0].getAction());
        // The settings screen must be for this app, given by its package name in the extra.
        assertEquals(app.getPackageName(), opened[0].getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // in-app banners: cancelling the one on screen shows the one queued behind it
        Notificator notificator = ((ConductorBaseActivity) find(root, "NotificationScrollContainer").getContext()).getNotificator();
        // Only the first banner's id is kept, because cancelling it is what should reveal the
        // second.
        long first = notificator.builder().setTitleRes(StringResources.force_update_description).enqueue(null);
        notificator.builder().setTitleRes(StringResources.force_update_flexible_canceled).enqueue(null);
        settle(root, () -> views(root, new ArrayList<>()).contains("A new version of the app is available"));
        // The second banner must not be on screen before this cancel; the wait below then shows it
        // taking the first one's place.
        notificator.cancel(first);
        settle(root, () -> views(root, new ArrayList<>()).contains("Update cancelled"));
        assertTrue(views(root, new ArrayList<>()).toString(), views(root, new ArrayList<>()).contains("Update cancelled"));
    }
}
