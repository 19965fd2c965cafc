package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;
import static start.AdComplaintJobTest.serverState;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.semantics.*;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Favorites (jobs.md #84): a signed-in user hearts an ad on the home feed; the favourites tab lists it, not the others. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritesJobTest {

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
    public void heartedAdShowsInFavoritesOthersDoNot() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller"); // the login returns to the profile tab it started from
        ((ViewGroup) tabMenu(root)).findViewById(0).performClick(); // the home tab
        settleUntil(root, "Laptop 15 inch, 16 GB RAM");
        heart(root, "Hatchback 2015, automatic");

        ((ViewGroup) tabMenu(root)).findViewById(1).performClick(); // the favourites tab
        settle(root, () -> texts(root).contains("Ads") && texts(root).contains("Hatchback 2015, automatic"));
        List<String> shown = texts(root); // the server's list of the user's favourites: the hearted ad only
        assertTrue(shown.toString(), shown.contains("Ads") && shown.contains("Hatchback 2015, automatic"));
        assertFalse(shown.toString(), shown.contains("Laptop 15 inch, 16 GB RAM") || shown.contains("Smartphone 128 GB, like new"));
    }

    @Test
    @Config(instrumentedPackages = "start.fresh") // a sandbox of its own: the case above leaves the demo seller signed in in the app's static state
    public void loggedOutHeartIsAddedAfterLogin() throws Exception {
        View root = startInCountry();
        settleUntil(root, "Laptop 15 inch, 16 GB RAM");
        heart(root, "Smartphone 128 GB, like new"); // logged out: the heart opens the login
        settleUntilLogin(root);
        type(root, 0, "second@example.com"); // a user with no favourites yet
        type(root, 1, "second1234");
        click(root, "Log in");
        String[] state = {""};
        settle(root, () -> !loginShown(root) && (state[0] = serverState()).contains("\"1002\":[101]"));
        assertTrue("the heart tapped before the login was lost: " + state[0], state[0].contains("\"1002\":[101]"));

        ((ViewGroup) tabMenu(root)).findViewById(1).performClick(); // the favourites tab
        settle(root, () -> texts(root).contains("Ads") && texts(root).contains("Smartphone 128 GB, like new"));
        assertTrue(texts(root).toString(), texts(root).contains("Ads") && texts(root).contains("Smartphone 128 GB, like new"));
    }

    /** Taps the heart of the ad card showing title: the card's last clickable (avatar, chat, heart). */
    static void heart(View root, String title) {
        for (SemanticsNode card : nodes(root)) {
            if (!String.valueOf(card.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(title)) continue;
            List<SemanticsNode> inner = card.getChildren();
            for (int i = inner.size() - 1; i >= 0; i--) {
                AccessibilityAction<Function0<Boolean>> onClick = inner.get(i).getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                if (onClick != null) { onClick.getAction().invoke(); return; }
            }
        }
        throw new AssertionError("no heart on " + title + ": " + texts(root));
    }

    /** The bottom tab bar (a View, its tabs' ids are their positions). */
    static View tabMenu(View v) {
        if (v.getClass().getSimpleName().equals("TabMenuView")) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (tabMenu(((ViewGroup) v).getChildAt(i)) != null) return tabMenu(((ViewGroup) v).getChildAt(i));
        return null;
    }
}
