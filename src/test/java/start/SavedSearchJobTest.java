package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.FavoritesJobTest.tabMenu;
import static start.LoginJobTest.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Saved searches (jobs.md #84): a signed-in user follows a search for "phone"; the favourites tab's searches tab lists it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedSearchJobTest {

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
    public void followedSearchShowsInFavouriteSearches() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntil(root, "Log in");
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller"); // the login returns to the profile tab it started from
        ((ViewGroup) tabMenu(root)).findViewById(0).performClick(); // the home tab
        settleUntil(root, "Laptop 15 inch, 16 GB RAM");
        type(root, 0, "phone"); // the home feed's search bar, submitted as the keyboard would
        for (SemanticsNode n : nodes(root)) if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnImeAction())) { n.getConfig().get(SemanticsActions.INSTANCE.getOnImeAction()).getAction().invoke(); break; }
        settle(root, () -> texts(root).contains("Phone case and charger set") && !texts(root).contains("Laptop 15 inch, 16 GB RAM"));

        assertTrue("no results list: " + texts(root), tapFollow(root));
        settleUntil(root, "Laptop 15 inch, 16 GB RAM"); // followed: back on the home feed
        ((ViewGroup) FavoritesJobTest.tabMenu(root)).findViewById(1).performClick(); // the favourites tab
        settleUntil(root, "Searches");
        click(root, "Searches");
        settleUntil(root, "phone");
        assertTrue(texts(root).toString(), texts(root).contains("phone")); // the server's list of the user's saved searches
    }

    /** Taps the follow button drawn at the top of the results list (a Canvas without semantics; a touch handler reads its rect). */
    static boolean tapFollow(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (tapFollow(((ViewGroup) v).getChildAt(i))) return true;
        if (v instanceof ViewRootForTest) for (SemanticsNode n : SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) v).getSemanticsOwner(), true, true)) {
            if (!n.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) continue;
            float x = v.getWidth() / 2f, y = n.getBoundsInRoot().getTop() + 24 * v.getResources().getDisplayMetrics().density;
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            return true;
        }
        return false;
    }
}
