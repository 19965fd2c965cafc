package start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.AdComplaintJobTest.dialog;
import static start.AdComplaintJobTest.screen;
import static start.AdComplaintJobTest.serverState;
import static start.AppStartTest.*;
import static start.FavoritesJobTest.tabMenu;
import static start.LoginJobTest.*;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.*;
import java.time.Duration;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/**
 * Saved searches (jobs.md #84): a signed-in user follows searches for "phone" and "laptop"; one picked under the search
 * bar's saved searches fills the bar with its query; the favourites tab's searches tab lists them, and its top-bar delete icon, once confirmed, deletes them on the server and from the tab.
 */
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
    public void followedSearchesShowInFavouriteSearchesAndAreDeleted() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller"); // the login returns to the profile tab it started from
        ((ViewGroup) tabMenu(root)).findViewById(0).performClick(); // the home tab
        settleUntil(root, "Laptop 15 inch, 16 GB RAM");
        follow(root, "phone", "Phone case and charger set", "Laptop 15 inch, 16 GB RAM");
        follow(root, "laptop", "Laptop 15 inch, 16 GB RAM", "Phone case and charger set");
        // A saved search without new ads, picked under the search bar's saved searches, is applied: its query fills the bar.
        for (SemanticsNode n : nodes(root)) if (n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) { n.getConfig().get(SemanticsActions.INSTANCE.getRequestFocus()).getAction().invoke(); break; }
        type(root, 0, "");
        settleUntil(root, "Saved searches");
        List<SemanticsNode> shown = nodes(root);
        for (int i = shown.size() - 1; i >= 0; i--) if (String.valueOf(shown.get(i).getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).equals("[phone]")) { clickUp(shown.get(i)); break; } // the last "phone": the saved search, under the history
        settle(root, () -> "phone".equals(barText(root)));
        assertEquals(texts(root).toString(), "phone", barText(root));

        ((ViewGroup) FavoritesJobTest.tabMenu(root)).findViewById(1).performClick(); // the favourites tab
        settleUntil(root, "Searches");
        click(root, "Searches");
        settle(root, () -> texts(root).containsAll(List.of("phone", "laptop")));
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("phone", "laptop"))); // the server's list of the user's saved searches

        deleteIcon(root);
        settle(root, () -> dialog() != null && texts(dialog()).contains("Delete saved searches"));
        assertTrue(screen(root), dialog() != null && texts(dialog()).containsAll(List.of("Delete saved searches", "You will no longer get new ads for these searches")));
        click(dialog(), "Delete");
        // The deleted rows fade out in graphics layers that the helpers' software canvas can't draw: the looper runs undrawn until they are gone.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && !(dialog() == null && !texts(root).contains("phone") && serverState().contains("\"subscriptions\":0")); Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(texts(root).toString(), texts(root).contains("phone") || texts(root).contains("laptop"));
        assertTrue(serverState(), serverState().contains("\"subscriptions\":0"));
    }

    /** Searches the home feed's search bar for query (submitted as the keyboard would), follows the results and waits for the home feed. */
    static void follow(View root, String query, String found, String other) throws InterruptedException {
        type(root, 0, query);
        for (SemanticsNode n : nodes(root)) if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnImeAction())) { n.getConfig().get(SemanticsActions.INSTANCE.getOnImeAction()).getAction().invoke(); break; }
        settle(root, () -> texts(root).contains(found) && !texts(root).contains(other));
        assertTrue("no results list: " + texts(root), tapFollow(root));
        settleUntil(root, "Smartphone 128 GB, like new"); // followed: back on the home feed
    }

    /** The search bar's text: the first text field on screen. */
    static String barText(View root) {
        for (SemanticsNode n : nodes(root)) if (n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) return String.valueOf(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null));
        return null;
    }

    /** Taps the node's nearest clickable self or ancestor. */
    static void clickUp(SemanticsNode node) {
        for (SemanticsNode n = node; n != null; n = n.getParent()) {
            AccessibilityAction<Function0<Boolean>> onClick = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            if (onClick != null && onClick.getAction() != null) { onClick.getAction().invoke(); return; }
        }
        throw new AssertionError("nothing clickable");
    }

    /** Taps the favourites' top-bar delete icon: the clickable without text of its own in the row of the title. */
    static void deleteIcon(View root) {
        for (SemanticsNode title : nodes(root)) {
            if (!String.valueOf(title.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).equals("[Favourites]")) continue;
            for (SemanticsNode n : nodes(root)) {
                AccessibilityAction<Function0<Boolean>> onClick = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                if (onClick != null && !n.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                        && n.getBoundsInRoot().getTop() < title.getBoundsInRoot().getBottom() && n.getBoundsInRoot().getBottom() > title.getBoundsInRoot().getTop()) {
                    onClick.getAction().invoke();
                    return;
                }
            }
        }
        throw new AssertionError("no delete icon: " + texts(root));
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
