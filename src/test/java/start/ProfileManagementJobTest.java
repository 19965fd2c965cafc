package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.view.View;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import kotlin.jvm.functions.Function2;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Business profile management (jobs.md #80, #82): a business user's profile tab opens the management hub with the plan and the free ad limits the server keeps for them; a category's limits open its own page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileManagementJobTest {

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
    public void hubShowsPlanAndCategoryLimits() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "corner@example.com");
        type(root, 1, "corner1234");
        click(root, "Log in");
        settle(root, () -> !texts(root).contains("Log in"));
        profileTab(root).performClick();
        settleUntil(root, "Profile features");

        click(root, "Profile features");
        settleUntil(root, "Business Pro"); // the plan the server keeps for the user
        assertTrue(texts(root).toString(), texts(root).contains("Profile management"));
        settle(root, () -> { // the user scrolls the hub down to its limits
            if (texts(root).contains("Vehicles")) return true;
            scrollDown(root);
            return false;
        });
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Electronics") && shown.contains("Vehicles"));

        click(root, "Electronics"); // managing the limits: a category's page lists its subcategories' limits
        settleUntil(root, "Phones");
        assertTrue(texts(root).toString(), texts(root).contains("Phones"));
        assertFalse(texts(root).toString(), texts(root).contains("Laptops")); // no limit there
    }

    /** Scrolls the first scrollable list on screen down, as a finger would. */
    private static void scrollDown(View root) {
        for (SemanticsNode n : nodes(root)) {
            AccessibilityAction<Function2<Float, Float, Boolean>> scroll = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getScrollBy(), () -> null);
            if (scroll != null && scroll.getAction() != null) { scroll.getAction().invoke(0f, 300f); return; }
        }
    }
}
