package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.serverState;
import static start.AdRelatedJobTest.cards;
import static start.AppStartTest.*;
import static start.BuyerBonusJobTest.startInPoland;
import static start.CartJobTest.scrollUntil;
import static start.GalleryJobTest.clickLast;
import static start.LoginJobTest.views;
import static start.PhotogalleryJobTest.tap;

import android.view.KeyEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/**
 * Replacing an item in a full cart (jobs.md #99, CartAdReplaceController): in Poland a free car put in the cart fills
 * the cars' limit of one free item, so the page of another free car, opened from the related ads, offers the replace;
 * the confirmed replace puts that car in the server's cart in place of the first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartReplaceJobTest {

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
    public void itemInFullCartIsReplaced() throws Exception {
        View root = startInPoland(); // the bonus offer's sign-up form, left with back
        settleUntil(root, "Sign up and get a bonus");
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        scrollUntil(root, "Hatchback 2004, for parts");
        click(root, "Hatchback 2004, for parts");
        scrollUntil(root, "Add to cart");
        click(root, "Add to cart"); // the hatchback fills the cars' limit of one free item
        settleUntil(root, "View cart");
        settle(root, () -> { // down to the related ads: the other free hatchback
            if (cards(root) >= 1) return true;
            find(root, "RecyclerListView").scrollBy(0, 300);
            return false;
        });
        find(root, "AdListItemView").performClick();
        scrollUntil(root, "Replace an item in the cart");
        click(root, "Replace an item in the cart");
        settleUntil(root, "Select the item in your cart that you want to replace");
        List<String> shown = texts(root); // the item to add, and the cart's hatchback to replace
        assertTrue(shown.toString(), shown.containsAll(List.of("Replace items in the cart", "Hatchback 1999, needs repair", "Hatchback 2004, for parts")));
        clickLast(root, "Replace"); // the cart's hatchback's button
        settle(root, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("Cancel"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Replace"); // the confirmation dialog's
        settle(root, () -> !texts(root).contains("Select the item in your cart that you want to replace"));
        assertFalse(texts(root).toString(), texts(root).contains("Select the item in your cart that you want to replace"));
        assertEquals("[Hatchback 2004 was replaced with Hatchback 1999 in the cart]", views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString());
        String state = serverState(); // the server's cart: the 1999 hatchback in place of the 2004 one
        assertTrue(state, state.matches("(?s).*\"carts\":\\{\"[^\"]*\":\\[182\\]}.*"));
    }
}
