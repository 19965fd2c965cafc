/*
 * Checks the home feed's price filter against a stub API server that is started, and exposed
 * through the api.base.url property, before the test and cleared after it. The test finds the
 * filter icon by its position, because it has no text. It sets the To field through the Compose
 * setText action and applies the filter. It then checks that only the ads at or under that price
 * remain. filterIcon is also called from other test classes, so any change to how it picks the
 * icon affects them too.
 */
package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AppStartTest.click;
import static start.AppStartTest.nodes;
import static start.AppStartTest.settle;
import static start.AppStartTest.startInCountry;
import static start.AppStartTest.texts;

import android.view.View;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ApiServer;

/** Job 17: the home feed's filter icon opens the filter; a price "to" of 1500 applied lists the server's ads up to that price only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterJobTest {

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
    public void priceUpToListsOnlyCheaperAds() throws Exception {
        View root = startInCountry();
        // The icon is tapped by invoking its onClick semantics action directly, because it has no
        // text to click by.
        filterIcon(root).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle(root, () -> texts(root).contains("Price"));
        // setText replaces the field's content; the two empty lists give the AnnotatedString no
        // styling or paragraph spans.
        field(root, "To").getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString("1500", Collections.emptyList(), Collections.emptyList()));
        settle(root, () -> texts(root).contains("1500"));
        click(root, "Show ");
        // The filter screen counts as closed once its Price heading is gone, and the feed counts
        // as refreshed once Scooter 125cc shows.
        settle(root, () -> texts(root).contains("Scooter 125cc") && !texts(root).contains("Price"));

        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Scooter 125cc") && shown.contains("Phone case and charger set"));
        // Each of these ads must be gone from the feed once the price cap is applied.
        for (String other : new String[]{"Smartphone 128 GB, like new", "Laptop 15 inch, 16 GB RAM", "Hatchback 2015, automatic", "Oak dining table with four chairs"})
            assertFalse(shown.toString(), shown.contains(other));
    }

    /** The filter icon: the top-most, then right-most, visible clickable node without text (the search bar's row; on a screen with a top bar, its right-hand action). */
    static SemanticsNode filterIcon(View root) {
        // best stays null when no node passes the tests below.
        SemanticsNode best = null;
        for (SemanticsNode n : nodes(root)) {
            Rect b = n.getBoundsInRoot(), o = best == null ? null : best.getBoundsInRoot();
            // A node is skipped when it has no onClick action, when it carries text, or when its
            // bounds have zero width (present but not laid out).
            if (!n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) || n.getConfig().contains(SemanticsProperties.INSTANCE.getText()) || b.getWidth() <= 0) continue;
            // A higher node always wins; at equal tops the one further right wins. For example,
            // nodes at (top 10, left 20) and (top 10, left 300) give the second, and a node at top
            // 5 beats both whatever its left.
            if (o == null || b.getTop() < o.getTop() || b.getTop() == o.getTop() && b.getLeft() > o.getLeft()) best = n;
        }
        return best;
    }

    /** The text field whose placeholder shows the given text. */
    private static SemanticsNode field(View root, String placeholder) {
        // A placeholder is exposed as the field's Text semantics. A field with no text yields the
        // string "null" from String.valueOf, so it only matches a placeholder containing that
        // word.
        for (SemanticsNode n : nodes(root)) if (n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())
                && String.valueOf(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(placeholder)) return n;
        // The failure lists every text on screen, which shows which fields were present instead.
        throw new AssertionError("no field " + placeholder + ": " + texts(root));
    }
}
