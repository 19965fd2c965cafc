package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.*;
import static start.AppStartTest.*;
import static start.FavoritesJobTest.tabMenu;
import static start.CartJobTest.scrollUntil;
import static start.LoginJobTest.*;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Favourite from the ad page (jobs.md #24): the page's favourite action adds the ad to the signed-in user's favourites on the server, opened again it shows as one, and a tap takes it out again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdFavoriteJobTest {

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
    public void favouriteActionAddsAndRemovesTheAd() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller"); // the login returns to the profile tab it started from
        ((ViewGroup) tabMenu(root)).findViewById(0).performClick(); // the home tab
        scrollUntil(root, "Laptop 15 inch, 16 GB RAM");
        click(root, "Laptop 15 inch, 16 GB RAM");
        settle(root, () -> shows(root, "PriceAndTitleView"));
        menuAction(root, com.lalafo.R.id.action_add_to_favorites);
        settle(root, () -> serverState().contains("\"1001\":[102]") && favourite(root));
        assertTrue(serverState(), serverState().contains("\"favorites\":{\"1001\":[102]}"));
        assertTrue("not shown as a favourite", favourite(root));

        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // leave the page
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(root, () -> !shows(root, "PriceAndTitleView"));
        scrollUntil(root, "Laptop 15 inch, 16 GB RAM");
        click(root, "Laptop 15 inch, 16 GB RAM"); // and open it again: the server's details mark it
        settle(root, () -> shows(root, "PriceAndTitleView") && favourite(root));
        assertTrue("not shown as a favourite when opened again", favourite(root));

        menuAction(root, com.lalafo.R.id.action_add_to_favorites); // one tap: out of the favourites
        settle(root, () -> serverState().contains("\"1001\":[]") && !favourite(root));
        assertTrue(serverState(), serverState().contains("\"favorites\":{\"1001\":[]}"));
        assertFalse("still shown as a favourite", favourite(root));
    }

    static boolean favourite(View root) {
        return ((Toolbar) find(root, "Toolbar")).getMenu().findItem(com.lalafo.R.id.action_add_to_favorites).isChecked();
    }
}
