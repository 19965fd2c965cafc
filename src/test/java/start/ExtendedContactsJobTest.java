/*
 * Runs the app against a local stub API server: startServer starts it and sets the api.base.url
 * system property to its address before the test, and stopServer stops it and clears that property
 * afterwards. The test opens a business seller's ad from the home feed and scrolls the ad page
 * until the seller's row appears. It then follows that row to the seller's profile, taps the
 * visible contacts button and checks the phones listed in the sheet that opens.
 */
package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.*;
import static start.AppStartTest.*;
import static start.CartJobTest.scrollUntil;

import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Extended contacts (jobs.md #30): a business seller's profile, reached from their ad, shows its contacts button; the contacts screen lists the seller's phones from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtendedContactsJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The property can only be set after the start, because the address comes from the running
        // server.
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps the address from carrying over to test classes that run
        // later in the same JVM.
        System.clearProperty("api.base.url");
    }

    @Test
    public void businessSellersContactsListTheirPhones() throws Exception {
        View root = startInCountry();
        scrollUntil(root, "Tablet 10 inch, 64 GB"); // an ad of the business seller
        click(root, "Tablet 10 inch, 64 GB");
        // The condition both scrolls and checks: while the RecyclerListView is present, each check
        // moves it 300 pixels down, until the seller's AdPageUserView exists.
        settle(root, () -> {
            View page = find(root, "RecyclerListView");
            if (page != null) page.scrollBy(0, 300);
            return find(root, "AdPageUserView") != null;
        });
        find(root, "AdPageUserView").performClick(); // the seller's profile
        List<View> button = new ArrayList<>();
        // findViewsWithText also returns views that are not on screen, so only shown ones are
        // kept; the list is cleared on each check so a view found earlier but since hidden is
        // dropped.
        settle(root, () -> {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, "Show contacts", View.FIND_VIEWS_WITH_TEXT);
            button.clear();
            for (View v : found) if (v.isShown()) button.add(v);
            return !button.isEmpty();
        });
        button.get(0).performClick();
        // The sheet counts as loaded only once the second phone is in it, not as soon as it opens.
        settle(root, () -> dialog() != null && texts(dialog()).contains("996700000032")); // the contacts sheet
        // If the sheet never opened, an empty list makes the assertion below fail with the
        // screen's text rather than a NullPointerException.
        List<String> shown = dialog() == null ? List.of() : texts(dialog());
        assertTrue(screen(root), shown.contains("Contact") && shown.contains("996700000031") && shown.contains("996700000032"));
    }
}
