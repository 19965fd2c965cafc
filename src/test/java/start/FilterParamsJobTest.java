package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AdComplaintJobTest.dialog;
import static start.AppStartTest.*;
import static start.LoginJobTest.type;

import android.view.View;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import java.util.List;
import kotlin.jvm.functions.Function2;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/**
 * The filter's dropdown params (jobs 19-21): a single choice, a multi choice with its Apply button and a from-to list,
 * each picked in its own sheet from the filter screen, narrow the ads the search then lists to the server's matches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterParamsJobTest {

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
    public void dropdownParamsNarrowTheSearch() throws Exception {
        View root = startInCountry();
        FilterJobTest.filterIcon(root).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle(root, () -> texts(root).contains("Price"));

        open(root, "Choose condition", "For parts"); // single choice: a tap picks and closes
        click(dialog(), "Like new");
        settle(root, () -> dialog() == null && texts(root).contains("Like new"));

        open(root, "Choose colour", "Grey"); // multi choice: several ticked, then Apply
        click(dialog(), "Black");
        click(dialog(), "White");
        click(dialog(), "Red");
        click(dialog(), "Apply");
        settle(root, () -> dialog() == null && texts(root).stream().anyMatch(t -> t.contains("Black") && t.contains("Red")));

        open(root, "Choose year", "2024"); // from-to list
        type(dialog(), 0, "2015");
        type(dialog(), 1, "2022");
        settle(root, () -> texts(dialog()).contains("Show 2 ads"));
        click(dialog(), "Show ");
        settle(root, () -> dialog() == null && texts(root).contains("2015 - 2022") && texts(root).contains("Show 2 ads"));
        assertTrue(texts(root).toString(), texts(root).contains("Show 2 ads"));

        click(root, "Show "); // lists as many ads as the button counts: the white tablet is new, not like new
        settle(root, () -> texts(root).contains("Hatchback 2015, automatic") && !texts(root).contains("Price"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Smartphone 128 GB, like new") && shown.contains("Hatchback 2015, automatic"));
        for (String other : new String[]{"Tablet 10 inch, 64 GB", "Sedan 2012, manual", "Phone case and charger set", "Oak dining table with four chairs", "Scooter 125cc", "Laptop 15 inch, 16 GB RAM"})
            assertFalse(shown.toString(), shown.contains(other));
    }

    /** Scrolls the filter screen down to the param's row, taps it and waits for its sheet (if any) to list the value. */
    static void open(View root, String row, String value) throws InterruptedException {
        settle(root, () -> {
            if (texts(root).contains(row)) return true;
            for (SemanticsNode n : nodes(root)) {
                AccessibilityAction<Function2<Float, Float, Boolean>> scroll = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getScrollBy(), () -> null);
                if (scroll != null && n.getConfig().contains(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())) scroll.getAction().invoke(0f, 150f);
            }
            return false;
        });
        click(root, row);
        if (value != null) settle(root, () -> dialog() != null && texts(dialog()).contains(value));
    }
}
