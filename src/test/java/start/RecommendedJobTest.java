/*
 * Starts the app, opens an ad so the app has one viewed, then builds the app's messaging service
 * by class name and calls onMessageReceived directly with a message made from a data map. It waits
 * for a notification that carries a content intent and reads the intent wrapped in it without
 * firing it. That intent launches the app's main activity, whose list must hold the same-category
 * ad and none of three others. The static server and the api.base.url property are set before the
 * class and cleared after it.
 */
package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStartTest.click;
import static start.AppStartTest.settle;
import static start.AppStartTest.shows;
import static start.AppStartTest.startInCountry;
import static start.AppStartTest.texts;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ApiServer;

/**
 * Job 8: after the user opened an ad, a "recommended ads" push arrives; its notification, tapped, opens the recommended
 * ads: the other ads of that ad's category.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendedJobTest {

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
    public void recommendedPushOpensAdsLikeTheOneSeen() throws Exception {
        View home = startInCountry();
        click(home, "Smartphone 128 GB, like new");
        // The ad page's price view showing means the ad was opened before the push arrives.
        settle(home, () -> shows(home, "PriceAndTitleView"));

        // create runs onCreate only; the message is then given straight to onMessageReceived
        // instead of going through an intent.
        FirebaseMessagingService fcm = Robolectric.buildService(
                Class.forName("classifieds.yalla.features.notification.fcm.AppFcmListenerService").asSubclass(FirebaseMessagingService.class)).create().get();
        // Title and body are plain data keys here, so any notification text comes from the
        // service's own handling of them.
        fcm.onMessageReceived(new RemoteMessage(Map.of("provider", "firebase", "t", "32", "title", "Picked for you", "body", "Ads like the ones you viewed"), null));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        settle(home, () -> tapped(notifications) != null); // the push's notification (the other one sums up the group)
        Intent tapped = tapped(notifications);

        // The saved intent is used directly rather than sending the PendingIntent, and the
        // activity class is named explicitly instead of read from the intent.
        View root = Robolectric.buildActivity(Class.forName("classifieds.yalla.features.main.AppActivity").asSubclass(Activity.class), tapped)
                .setup().get().getWindow().getDecorView();
        settle(root, () -> texts(root).contains("Phone case and charger set"));
        List<String> ads = texts(root);
        assertTrue(ads.toString(), ads.contains("Phone case and charger set"));
        // The ad that was viewed is excluded too: the list must not repeat it, only show others of
        // its category.
        for (String other : new String[]{"Smartphone 128 GB, like new", "Hatchback 2015, automatic", "Laptop 15 inch, 16 GB RAM"}) {
            assertFalse(ads.toString(), ads.contains(other));
        }
    }

    /** What tapping the notification that opens something starts, or null. */
    private static Intent tapped(NotificationManager notifications) {
        // The first notification with a content intent wins; getSavedIntent returns the wrapped
        // intent without firing it.
        for (Notification n : shadowOf(notifications).getAllNotifications()) if (n.contentIntent != null) return shadowOf(n.contentIntent).getSavedIntent();
        return null;
    }
}
