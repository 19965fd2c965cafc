/*
 * Starts the app in a country and finds the search bar as the first Compose semantics node that
 * accepts SetText. It focuses the bar, sets "phone" through semantics actions and submits it with
 * the IME action. It waits until matching ads show, non-matching ones are gone and the bar still
 * holds the query, then checks two expected titles and four excluded ones. searchBar is looked up
 * again after each change instead of reusing the first node, so each action runs on the tree as it
 * stands then.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AppStartTest.nodes;
import static start.AppStartTest.settle;
import static start.AppStartTest.startInCountry;
import static start.AppStartTest.texts;

import android.view.View;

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

/** The home feed's search bar: a word typed and submitted opens the search results with the server's ads holding it, and no other. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobTest {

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
    public void searchFromHomeFeedListsOnlyMatchingAds() throws Exception {
        View root = startInCountry();
        // The car ad must be in the feed first, so its later absence proves filtering rather than
        // a feed that never had it.
        assertTrue(texts(root).toString(), texts(root).contains("Hatchback 2015, automatic"));
        SemanticsActions actions = SemanticsActions.INSTANCE;
        SemanticsNode bar = searchBar(root);
        bar.getConfig().get(actions.getRequestFocus()).getAction().invoke();
        bar.getConfig().get(actions.getSetText()).getAction().invoke(new AnnotatedString("phone", Collections.emptyList(), Collections.emptyList()));
        // The placeholder disappears once the field holds text, showing the text was taken before
        // it is submitted.
        settle(root, () -> !texts(root).contains("What are you looking for?"));
        searchBar(root).getConfig().get(actions.getOnImeAction()).getAction().invoke();
        // All three must hold together: results loaded, the old feed gone, and the query not
        // cleared by submitting.
        settle(root, () -> texts(root).contains("Phone case and charger set") && !texts(root).contains("Hatchback 2015, automatic")
                && "phone".equals(String.valueOf(searchBar(root).getConfig().get(SemanticsProperties.INSTANCE.getEditableText()))));

        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Smartphone 128 GB, like new") && shown.contains("Phone case and charger set"));
        for (String other : new String[]{"Hatchback 2015, automatic", "Laptop 15 inch, 16 GB RAM", "Scooter 125cc", "Oak dining table with four chairs"}) {
            assertFalse(shown.toString(), shown.contains(other));
        }
        assertEquals("phone", String.valueOf(searchBar(root).getConfig().get(SemanticsProperties.INSTANCE.getEditableText())));
    }

    /** The first text field on screen: the search bar. */
    private static SemanticsNode searchBar(View view) {
        // Throws with the screen's texts listed, so a missing bar shows what was on screen
        // instead.
        for (SemanticsNode node : nodes(view)) if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) return node;
        throw new AssertionError("no search bar: " + texts(view));
    }
}
