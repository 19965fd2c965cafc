/*
 * Starts the app, picks a market and a language, and waits for the home feed. It then advances the
 * main looper by half an hour and checks that a cart-reminder notification with a content intent
 * has been posted. That intent is replayed into a fresh activity, which must show the welcome
 * sheet. A further half-hour advance must post no more notifications. Notifications are read
 * through Robolectric's shadow of the notification manager.
 */
package start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStartTest.*;
import static start.BuyerBonusJobTest.showing;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/**
 * Freedom welcome and the cart reminder (jobs.md #61, #112): the Polish home feed schedules a local notification through
 * WorkManager; half an hour later the worker posts the cart reminder, once, and its tap opens the welcome sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "androidx.work") // WorkManager's clock follows the test's clock
public class FreedomWelcomeJobTest {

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
    public void lazyNotificationOpensWelcomeSheet() throws Exception {
        // This is set before start(), so the app's initialisation already sees it.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName(); // the default process, where WorkManager schedules
        View home = start();
        settleUntil(home, "pl.market.example");
        click(home, "pl.market.example");
        settleUntil(home, "English (UK)");
        click(home, "English (UK)");
        settle(home, () -> showing(home, "Get the bonus") != null); // the home feed is up
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Checked as soon as the feed shows, before any clock advance: no notification may exist
        // yet.
        assertNull("posted before its time", tapped(notifications));
        // idleFor moves the looper clock forward 30 minutes and runs what falls due; because
        // androidx.work is instrumented, WorkManager's delayed work comes due on this same clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        // settle keeps driving the app until the worker's notification has been posted.
        settle(home, () -> tapped(notifications) != null);
        Intent tapped = tapped(notifications);
        assertNotNull("no notification after 30 minutes", tapped);
        assertTrue(shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> "You have items waiting in your cart".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));

        // The activity class is loaded by name and started with the captured intent, just as
        // tapping the notification would start it.
        View root = Robolectric.buildActivity(Class.forName("classifieds.yalla.features.main.AppActivity").asSubclass(Activity.class), tapped)
                .setup().get().getWindow().getDecorView();
        settle(root, () -> showing(root, "Welcome!") != null);
        View sheet = showing(root, "Welcome!");
        assertNotNull("no welcome sheet: " + texts(root), sheet);
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(java.util.List.of("Give away items you don't need to people who need them", "Start")));
        // posted is the count before the second advance, so any extra notification raises it.
        int posted = shadowOf(notifications).size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30)); // the reopened app schedules no second reminder
        // This condition should stay false, so settle only gives the app time to post; the
        // assertion then requires the count to be unchanged.
        settle(root, () -> shadowOf(notifications).size() > posted);
        assertEquals(posted, shadowOf(notifications).size());
    }

    /** What tapping the notification that opens something starts, or null. */
    private static Intent tapped(NotificationManager notifications) {
        // Returns the saved intent of the first notification that has a content intent, in the
        // order of the shadow's list.
        for (Notification n : shadowOf(notifications).getAllNotifications()) if (n.contentIntent != null) return shadowOf(n.contentIntent).getSavedIntent();
        return null;
    }
}
