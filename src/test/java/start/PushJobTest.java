/*
 * Starts a stub API server once for the class and publishes its address as the api.base.url system
 * property, then starts the app in a country and hands a messaging intent to whichever service the
 * manifest registers for that action. It polls the notification manager's shadow until a
 * notification with the expected title appears and checks its body. It then fires the
 * notification's content intent, builds the activity that intent started, and waits for the cart
 * screen's text.
 */
package start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStartTest.*;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/**
 * Push (jobs.md #111): a message delivered to the app's FCM service as Firebase delivers one shows a notification;
 * tapping it opens the screen its link names (type 34: the cart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        // Set before the test starts the app, so any read of the property during startup already
        // sees the stub's address.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes in the same run do not inherit this server's address.
        System.clearProperty("api.base.url");
    }

    @Test
    public void pushShowsNotificationWhoseTapOpensTheCart() throws Exception {
        View root = startInCountry();
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to the app's own package, so only its service can match;
        // the gcm.notification keys carry the title and body.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("from", "1029384756").putExtra("message_type", "gcm")
                .putExtra("provider", "firebase").putExtra("t", "34")
                .putExtra("gcm.notification.title", "Your cart is waiting").putExtra("gcm.notification.body", "Finish your order");
        // resolveService gives null when nothing matches, which the next assertion reports.
        ResolveInfo fcm = app.getPackageManager().resolveService(push, 0); // the service the manifest registers
        assertNotNull("no service takes com.google.firebase.MESSAGING_EVENT", fcm);
        // asSubclass fails at once if the resolved class is not a Service; startCommand passes the
        // intent through onStartCommand as a started service would receive it.
        Robolectric.buildService(Class.forName(fcm.serviceInfo.name).asSubclass(Service.class), push).create().startCommand(0, 1);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        settle(root, () -> shown(manager) != null);
        Notification notification = shown(manager);
        assertNotNull(notification);
        // String.valueOf turns a missing text into "null", so a mismatch fails as an assertion
        // rather than a null pointer.
        assertEquals("Finish your order", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));

        notification.contentIntent.send(); // the user taps it
        // Under Robolectric the started activity is only recorded on the application's shadow, so
        // it is read here and built by hand with the same intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        View again = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                .setup().get().getWindow().getDecorView();
        settleUntil(again, "Your cart is empty");
        assertTrue(texts(again).toString(), texts(again).contains("Cart") && texts(again).contains("Your cart is empty"));
    }

    /**
     * Matching on the title skips any other notification the app posts; null until the push's one
     * exists.
     */
    private static Notification shown(NotificationManager manager) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("Your cart is waiting".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        }
        return null;
    }
}
