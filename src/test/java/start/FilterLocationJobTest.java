/*
 * Checks the filter's location screen against a stub API server, which is started and exposed
 * through the api.base.url property before the test and cleared after it. The test opens the
 * filter from the home feed and goes to Choose a location. On that screen it searches for a
 * missing city and then an existing one. It picks the city, applies the filter and checks that
 * only that city's ads stay in the feed. search writes straight into a field through its setText
 * action, without a tap or keystrokes.
 */
package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AppStartTest.*;

import android.view.View;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/**
 * The filter's location (job 23): its screen lists the server's cities, says when a typed name matches none, and the
 * city picked lists only the ads of that city.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterLocationJobTest {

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
    public void cityPickedListsOnlyItsAds() throws Exception {
        View root = startInCountry();
        FilterJobTest.filterIcon(root).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle(root, () -> texts(root).contains("Price"));
        FilterParamsJobTest.open(root, "Choose a location", null);
        // The screen is awaited until two cities from the server are listed, so the searches below
        // start from the full list.
        settle(root, () -> texts(root).contains("Osh") && texts(root).contains("Bishkek"));

        search(root, "Paris"); // a city the server does not have
        settleUntil(root, "Nothing found");
        // With no match, the listed cities must go away as well, not just a message be added above
        // them.
        assertFalse(texts(root).toString(), texts(root).contains("Osh"));
        // setText replaces the earlier query, so only Osh is searched here.
        search(root, "Osh");
        // Bishkek going away shows the list is narrowed to the query.
        settle(root, () -> texts(root).contains("Osh") && !texts(root).contains("Bishkek"));
        click(root, "Osh");
        // Picking the city returns to the filter, which now shows Osh as its location.
        settle(root, () -> texts(root).contains("Price") && texts(root).contains("Osh"));

        click(root, "Show ");
        // The feed counts as refreshed once the filter's Price heading is gone and an Osh ad
        // shows.
        settle(root, () -> texts(root).contains("Scooter 125cc") && !texts(root).contains("Price"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Hatchback 2015, automatic") && shown.contains("Scooter 125cc"));
        for (String other : new String[]{"Smartphone 128 GB, like new", "Laptop 15 inch, 16 GB RAM", "Oak dining table with four chairs"})
            assertFalse(shown.toString(), shown.contains(other));
    }

    /** Types into the location screen's search field (the last text field: the screen on top). */
    private static void search(View root, String text) {
        SemanticsNode field = null;
        // The loop keeps overwriting field, so it ends up with the last settable node in the order
        // nodes returns them.
        for (SemanticsNode n : nodes(root)) if (n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) field = n;
        // The action replaces the whole text, so each call starts from an empty query.
        field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(text, List.of(), List.of()));
    }
}
