/*
 * Runs one filter flow against a stub API server, which is started and exposed through the
 * api.base.url property before the test and cleared afterwards. The test picks Vehicles from All
 * categories and opens its feed. It scrolls the horizontal param bar until the Mileage param
 * shows, opens its sheet and types a from-to range. It then applies the range and checks the feed
 * for the ads inside and outside it. The sheet is reached through dialog(), so typing and clicking
 * there address the sheet's views instead of the screen beneath.
 */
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

/** Job 22, the filter's from-to input: a category feed's param bar opens its sheet; the range typed there lists only the ads within it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterInputJobTest {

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
    public void rangeTypedListsOnlyAdsWithin() throws Exception {
        View root = startInCountry();
        click(root, "All categories");
        settle(root, () -> !texts(root).contains("All categories") && texts(root).contains("Vehicles"));
        click(root, "Vehicles");
        settleUntil(root, "All in Vehicles");
        click(root, "All in Vehicles");
        // Each failed check sends a 150-pixel sideways scroll to every node that has a scroll
        // action and a horizontal axis range. The loop stops once the param's name and a feed ad
        // are both on screen.
        settle(root, () -> { // the param bar scrolled sideways to the param
            if (texts(root).contains("Mileage, km") && texts(root).contains("Sedan 2012, manual")) return true;
            for (SemanticsNode n : nodes(root)) {
                AccessibilityAction<Function2<Float, Float, Boolean>> scroll = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getScrollBy(), () -> null);
                if (scroll != null && n.getConfig().contains(SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange())) scroll.getAction().invoke(150f, 0f);
            }
            return false;
        });
        click(root, "Mileage, km");
        settle(root, () -> dialog() != null && texts(dialog()).contains("Max"));
        // Field 0 of the sheet is the lower bound and field 1 the upper one.
        type(dialog(), 0, "5000");
        type(dialog(), 1, "150000");
        // The sheet's count is awaited before the tap: of the Vehicles ads, two have a mileage
        // between 5000 and 150000.
        settle(root, () -> texts(dialog()).contains("Show 2 ads"));
        // Only the button's fixed start is passed, not its count.
        click(dialog(), "Show ");
        // The filter counts as applied once the sheet is gone, an ad inside the range shows and
        // Sedan 2012, which lies outside it, is gone.
        settle(root, () -> dialog() == null && texts(root).contains("Scooter 125cc") && !texts(root).contains("Sedan 2012, manual"));

        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Hatchback 2015, automatic") && shown.contains("Scooter 125cc"));
        // The sedan is excluded by the range, the smartphone by the Vehicles category.
        assertFalse(shown.toString(), shown.contains("Sedan 2012, manual") || shown.contains("Smartphone 128 GB, like new"));
    }
}
