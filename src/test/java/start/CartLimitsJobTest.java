/*
 * Puts one laptop in the cart through its ad page, then builds a second app activity straight from
 * the cart limits link and reads the limits it shows. Because the limits screen is opened after
 * the add, its counts include the laptop: one ordered of the overall five, and one of the laptops'
 * three. Tapping a category then swaps in its subcategories' rows, which are checked the same way.
 */
package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.CartJobTest.scrollUntil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/**
 * The cart's limits on free items (jobs.md #99, CartLimitsController and CartSubcategoryLimitsController), opened by a
 * link to the site's cart limits page: the server's limits per category, less what the cart holds; a category opens
 * its subcategories' limits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartLimitsJobTest {

    /**
     * Shared by the class's tests; it is started once before them and stopped once after them.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        // Set before the test builds any activity, and cleared in stopServer so it does not
        // outlast this class.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    @Test
    public void limitsLinkShowsWhatIsLeftPerCategory() throws Exception {
        View root = startInCountry();
        scrollUntil(root, "Laptop 15 inch, 16 GB RAM");
        click(root, "Laptop 15 inch, 16 GB RAM");
        scrollUntil(root, "Add to cart");
        click(root, "Add to cart"); // a laptop in the cart
        settleUntil(root, "View cart");

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://kg.market.example/cart/limits"));
        // A new activity built from the link rather than the first one's window; the cart filled
        // through the first one is what these limits count.
        View limits = Robolectric.buildActivity(Class.forName("classifieds.yalla.features.main.AppActivity").asSubclass(Activity.class), link)
                .setup().get().getWindow().getDecorView();
        settleUntil(limits, "Vehicles");
        List<String> shown = texts(limits);
        assertTrue(shown.toString(), shown.contains("Free item limits"));
        assertTrue(shown.toString(), shown.containsAll(List.of("Ordered", "1", "/5"))); // of the country's 5 free items
        // A row's count is the single text that directly follows its label in the order texts
        // returns them.
        assertEquals(shown.toString(), "Ordered 1/3", shown.get(shown.indexOf("Laptops") + 1));
        assertEquals(shown.toString(), "Ordered 0/2", shown.get(shown.indexOf("Vehicles") + 1));

        click(limits, "Vehicles");
        settleUntil(limits, "Motorcycles");
        shown = texts(limits);
        assertEquals(shown.toString(), "Ordered 0/1", shown.get(shown.indexOf("Cars") + 1));
        assertEquals(shown.toString(), "Ordered 0/1", shown.get(shown.indexOf("Motorcycles") + 1));
    }
}
