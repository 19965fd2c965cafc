package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import classifieds.yalla.shared.dialog.alert.AlertDialogLayout;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/** Report an ad (jobs.md #31): the ad page's menu opens the complaint form; a reason that needs a description is refused without one, and with one the complaint reaches the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdComplaintJobTest {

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
    public void complaintWithoutDescriptionIsRefusedWithOneReachesServer() throws Exception {
        View root = startInCountry();
        click(root, "Smartphone 128 GB, like new");
        settle(root, () -> shows(root, "PriceAndTitleView"));
        menuAction(root, com.lalafo.R.id.action_complaint); // the page's overflow menu: report this ad
        settleUntil(root, "Other");
        click(root, "Other"); // a reason that needs a description
        settle(root, () -> enabled(root, "Send"));
        click(root, "Send");
        settle(root, () -> ShadowToast.getLatestToast() != null);
        assertEquals("[The description is too short]", views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString());
        assertFalse(serverState(), serverState().contains("\"ad_id\""));

        type(root, 0, "The photos are of a different phone model.");
        int[] frames = {0};
        settle(root, () -> ++frames[0] > 3); // the text reaches the form's state
        click(root, "Send");
        settle(root, () -> dialog() != null && find(dialog(), "AlertDialogLayout") != null); // the thank-you dialog
        assertEquals(screen(root), "Thank you! We will look into it.", String.valueOf(((AlertDialogLayout) find(dialog(), "AlertDialogLayout")).getMessageTextViewCell().getText()));
        String state = serverState(); // the server keeps the complaint: this ad, the reason, the text
        assertTrue(state, state.contains("\"ad_id\":101") && state.contains("\"complaint_reason\":7")
                && state.contains("The photos are of a different phone model."));
    }

    /** Whether the Compose node showing text is on screen and enabled. */
    static boolean enabled(View root, String text) {
        for (SemanticsNode n : nodes(root)) {
            if (String.valueOf(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) {
                return !n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
            }
        }
        return false;
    }

    /** The window of the dialog shown last (dialogs and bottom sheets have their own), or null. */
    static View dialog() {
        View shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown = d.getWindow().getDecorView();
        return shown;
    }

    /** What is on screen, for failure messages: the views shown and the Compose texts, of the window and of a dialog. */
    static String screen(View root) {
        StringBuilder out = new StringBuilder();
        for (View w : new View[]{root, dialog()}) if (w != null) out.append(viewTree(w, "")).append(texts(w)).append('\n');
        return out.toString();
    }

    static String viewTree(View v, String indent) {
        if (!v.isShown()) return "";
        StringBuilder out = new StringBuilder(indent + v.getClass().getSimpleName() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + "\n");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(viewTree(((ViewGroup) v).getChildAt(i), indent + " "));
        return out.toString();
    }

    /** Picks an item of the toolbar's overflow menu on screen, as a tap on its row does. */
    static void menuAction(View root, int id) {
        ((Toolbar) find(root, "Toolbar")).getMenu().performIdentifierAction(id, 0);
    }

    /** The stub server's stored state (GET _stubs/state) as JSON text. */
    static String serverState() {
        try (InputStream in = new URL(System.getProperty("api.base.url") + "_stubs/state").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
