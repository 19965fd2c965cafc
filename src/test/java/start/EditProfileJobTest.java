package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.view.View;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Edit profile (jobs.md #72): from the profile tab the editor's user row opens the name editor; an empty name shows the validator's message, a new name is saved and shows on the profile tab; the email row opens the profile params, where a new email is saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileJobTest {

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
    public void emptyNameShowsMessageNewNameShowsOnProfileTab() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntil(root, "Log in button");
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in button");
        settle(root, () -> !texts(root).contains("Log in button"));
        profileTab(root).performClick();
        settleUntil(root, "Demo Seller");

        click(root, "Edit profile");
        settleUntil(root, "Edit profile user description");
        click(root, "Edit profile user description");
        settleUntil(root, "Edit profile your name");

        type(root, 0, "");
        settleUntil(root, "Auth name can not be empty");
        assertTrue(texts(root).toString(), texts(root).contains("Auth name can not be empty"));

        type(root, 0, "Demo Trader");
        settle(root, () -> !texts(root).contains("Auth name can not be empty") && enabled(root, "All save"));
        click(root, "All save");
        settle(root, () -> !texts(root).contains("Edit profile your name") && texts(root).contains("Demo Trader"));
        assertTrue(texts(root).toString(), texts(root).contains("Demo Trader"));
        assertFalse(texts(root).toString(), texts(root).contains("Edit profile your name"));
        assertTrue(state().contains("\"username\":\"Demo Trader\""));

        click(root, "Edit profile"); // the profile params: the email row of the editor opens its own form
        settleUntil(root, "All email");
        click(root, "All email");
        settle(root, () -> texts(root).contains("All save %1$s") && !texts(root).contains("Edit profile user description"));
        type(root, 0, "trader@example.com");
        settle(root, () -> enabled(root, "All save"));
        click(root, "All save");
        settleUntil(root, "trader@example.com");
        assertTrue(texts(root).toString(), texts(root).contains("Edit profile user description")); // back on the editor
        assertTrue(state().contains("\"email\":\"trader@example.com\""));
    }

    /** Whether the button that shows the text takes taps (the save buttons wait for a change). */
    private static boolean enabled(View root, String text) {
        for (SemanticsNode node : nodes(root)) {
            if (!String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) continue;
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return !n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
            }
        }
        return false;
    }

    /** What the server holds, its users with their names and emails among it. */
    private static String state() throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "_stubs/state").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
