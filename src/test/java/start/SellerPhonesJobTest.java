/*
 * Registers a dialer activity with the shadow package manager so an ACTION_DIAL intent resolves,
 * then starts the app, scrolls the home feed to a business seller's ad and opens it. The contact
 * buttons view is found by class name and its call button clicked directly. The test waits for the
 * dialog listing both numbers, picks one, and reads the next started activity to check it is a
 * dial intent carrying that number as a tel: URI.
 */
package start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.AdComplaintJobTest.*;
import static start.AppStartTest.*;
import static start.CartJobTest.scrollUntil;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import classifieds.yalla.features.ad.page.widget.AdPageContactButtonsView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import stubs.server.ApiServer;

/** Seller phones (jobs.md #29): on a business seller's ad the call button lists the seller's two phones; the one picked goes to the phone's dialer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellerPhonesJobTest {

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
    public void callButtonListsBothPhonesAndDialsThePickedOne() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()); // the phone has a dialer
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.DialActivity");
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        // Implicit activity starts only match filters that include the default category, so
        // without it the dial intent would find no activity.
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity must be known to the package manager before a filter can be attached to it.
        pm.addActivityIfNotPresent(dialer);
        pm.addIntentFilterForActivity(dialer, dial);

        View root = startInCountry();
        scrollUntil(root, "Tablet 10 inch, 64 GB"); // the home feed: an ad of the business seller
        click(root, "Tablet 10 inch, 64 GB");
        // The ad page loads asynchronously, so the contact buttons are awaited before the cast and
        // click.
        settle(root, () -> find(root, "AdPageContactButtonsView") != null);
        ((AdPageContactButtonsView) find(root, "AdPageContactButtonsView")).getCallButton().performClick();
        // Waiting for the second number means the whole list has been bound before both are
        // checked.
        settle(root, () -> dialog() != null && texts(dialog()).contains("996700000032")); // the sheet of the seller's phones
        assertTrue(screen(root), dialog() != null && texts(dialog()).contains("996700000031") && texts(dialog()).contains("996700000032"));

        click(dialog(), "996700000032");
        Intent[] started = {null};
        // getNextStartedActivity consumes the recorded intent, so the one-element array keeps the
        // value the lambda polled instead of calling it again.
        settle(root, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, started[0].getAction());
        assertEquals("tel:996700000032", String.valueOf(started[0].getData()));
    }
}
