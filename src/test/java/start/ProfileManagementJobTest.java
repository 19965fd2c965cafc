package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import kotlin.jvm.functions.Function2;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Business profile management (jobs.md #80, #82): a business user's profile tab opens the management hub with the plan and the free ad limits the server keeps for them; a category's limits open its own page, "See all" every top category's; a business user without a plan sees the hub's rows too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LogOutJobTest.CredentialService.class)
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

        back(root); // back on the hub, its "See all" lists every top category
        settle(root, () -> {
            if (texts(root).contains("See all (4)")) return true;
            scrollDown(root);
            return false;
        });
        click(root, "See all (4)");
        settle(root, () -> texts(root).contains("Jobs") && !texts(root).contains("See all (4)"));
        shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("Electronics", "Vehicles", "Home and garden", "Jobs")));

        back(root); // back on the profile tab; logged out, Gadget Corner (a business without a plan) opens its hub
        settle(root, () -> texts(root).contains("See all (4)") && !texts(root).contains("Jobs"));
        back(root);
        settle(root, () -> texts(root).contains("Corner Shop") && !texts(root).contains("Profile management"));
        LanguageJobTest.tapSettingsIcon(showing(root, "Corner Shop")); // the profile tab's, not the home feed's under it
        settleUntil(root, "Log out");
        click(root, "Log out");
        settle(root, () -> !RecoveryJobTest.dialogTexts().isEmpty());
        RecoveryJobTest.tapDialogButton("Log out");
        settle(root, () -> !texts(root).isEmpty() && !texts(root).contains("Log out"));
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "shop@example.com");
        type(root, 1, "shop1234");
        click(root, "Log in");
        settle(root, () -> !texts(root).contains("Log in"));
        profileTab(root).performClick();
        settle(root, () -> texts(root).containsAll(List.of("Gadget Corner", "Profile features")));
        click(root, "Profile features");
        settleUntil(root, "To upgrade your business profile, leave your phone number");
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("Profile management", "To upgrade your business profile, leave your phone number", "Send")));
    }

    /** The Compose view on screen that shows the text. */
    private static View showing(View v, String text) {
        if (v instanceof ViewRootForTest && v.isShown() && texts(v).contains(text)) return v;
        View found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = showing(((ViewGroup) v).getChildAt(i), text);
        return found;
    }

    /** Scrolls the first scrollable list on screen down, as a finger would. */
    private static void scrollDown(View root) {
        for (SemanticsNode n : nodes(root)) {
            AccessibilityAction<Function2<Float, Float, Boolean>> scroll = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getScrollBy(), () -> null);
            if (scroll != null && scroll.getAction() != null) { scroll.getAction().invoke(0f, 300f); return; }
        }
    }
}
