package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.*;
import static start.AppStartTest.*;
import static start.CartJobTest.scrollUntil;
import static start.FavoritesJobTest.tabMenu;
import static start.LoginJobTest.*;
import static start.SettingsJobTest.signedIn;

import android.view.View;
import android.view.ViewGroup;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/**
 * Checkout (jobs.md #100) and its payment page (#102): the cart's order button opens the server's form for the cart's
 * ads; an empty address is refused; once filled, the server keeps the order, the cart is emptied and the payment page
 * opens for it (the payment stand-in leaves it unpaid).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutJobTest {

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
    public void cartOrderIsCheckedOutAndGoesToPayment() throws Exception {
        View root = signedIn();
        ((ViewGroup) tabMenu(root)).findViewById(0).performClick(); // the home tab
        scrollUntil(root, "Laptop 15 inch, 16 GB RAM");
        click(root, "Laptop 15 inch, 16 GB RAM");
        scrollUntil(root, "Add to cart");
        click(root, "Add to cart");
        settleUntil(root, "View cart");
        click(root, "View cart");
        settle(root, () -> texts(root).stream().anyMatch(t -> t.startsWith("Place an order 42")));
        click(root, "Place an order 42");
        settleUntil(root, "Delivery address"); // the server's form for the cart's ads, the user's name filled in
        assertTrue(screen(root), texts(root).containsAll(java.util.List.of("Your details", "Laptop 15 inch, 16 GB RAM", "Recipient*", "Total for the items", "42 000 KGS")));

        click(root, "Pay"); // the address left empty
        settle(root, () -> texts(root).contains("Required"));
        assertTrue(screen(root), texts(root).contains("Required"));
        assertEquals("[Please check that all fields are correct]", views(ShadowToast.getLatestToast().getView(), new java.util.ArrayList<>()).toString());
        assertFalse(serverState(), serverState().contains("\"orders\":[{"));

        type(root, 1, "12 Chui Avenue, flat 3");
        int[] frames = {0};
        settle(root, () -> ++frames[0] > 3); // the text reaches the form's state
        click(root, "Pay");
        settle(root, () -> find(root, "PaymentWebLayout") != null); // the payment page of the order
        assertNotNull(screen(root), find(root, "PaymentWebLayout"));
        String state = serverState(); // the order: the laptop, the user's name and the address, 42 000 KGS, unpaid, with its payment
        assertTrue(state, state.contains("\"ad_ids\":[102]") && state.contains("{\"1\":\"Demo Seller\",\"2\":\"12 Chui Avenue, flat 3\"}")
                && state.contains("\"amount\":4200000") && state.contains("\"status\":\"unpaid\"") && state.contains("\"deferred_id\""));
    }
}
