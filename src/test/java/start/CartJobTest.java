package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;

import android.view.View;
import androidx.compose.ui.semantics.*;
import java.util.List;
import kotlin.jvm.functions.Function2;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Cart (jobs.md #98): the ad page's cart button adds the ad to the cart; the cart lists that ad with its price, not the others. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartJobTest {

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
    public void adAddedFromItsPageShowsInCartWithItsPrice() throws Exception {
        View root = startInCountry();
        scrollUntil(root, "Laptop 15 inch, 16 GB RAM"); // the home feed
        click(root, "Laptop 15 inch, 16 GB RAM");
        scrollUntil(root, "Add to cart"); // the ad page's cart button (the ad supports the cart)
        click(root, "Add to cart");
        settleUntil(root, "View cart");
        click(root, "View cart");
        settle(root, () -> texts(root).contains("Laptop 15 inch, 16 GB RAM") && !shows(root, "PriceAndTitleView"));
        List<String> shown = texts(root); // the server's cart: that ad with its price, and its total
        assertTrue(shown.toString(), shown.contains("Laptop 15 inch, 16 GB RAM") && shown.contains("42 000 KGS"));
        assertFalse(shown.toString(), shown.contains("Smartphone 128 GB, like new") || shown.contains("Hatchback 2015, automatic"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Place an order 42"))); // the order button with the cart's total
    }

    /** Scrolls the list on screen down until the text shows. */
    static void scrollUntil(View root, String text) throws InterruptedException {
        settle(root, () -> {
            if (texts(root).contains(text)) return true;
            View list = find(root, "RecyclerListView");
            if (list != null) list.scrollBy(0, 150);
            else for (SemanticsNode n : nodes(root)) { // a Compose list
                AccessibilityAction<Function2<Float, Float, Boolean>> by = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getScrollBy(), () -> null);
                if (by != null) { by.getAction().invoke(0f, 150f); break; }
            }
            return false;
        });
    }
}
