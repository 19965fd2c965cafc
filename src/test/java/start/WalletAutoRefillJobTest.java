package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;
import static start.WalletJobTest.signedInInAzerbaijan;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import kotlin.jvm.functions.Function0;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Auto-refill (jobs.md #93): from the wallet's settings icon the user opens the auto top-up, picks another sum and saves it; the server keeps it. Opened again, the switch turned off and confirmed removes it on the server, and the screen then shows it off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletAutoRefillJobTest {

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
    public void changedSumIsKeptOnServer() throws Exception {
        View root = signedInInAzerbaijan();
        profileTab(root).performClick();
        openAutoRefill(root);
        settle(root, () -> texts(root).contains("Visa 4242"));
        assertTrue(texts(root).toString(), texts(root).containsAll(java.util.List.of("Auto top-up", "10 AZN", "Bank card", "Visa 4242"))); // the stored setting
        click(root, "10 AZN"); // the sum: the server's sums to pick from
        settle(root, () -> texts(root).contains("25 AZN") && texts(root).contains("Apply"));
        click(root, "25 AZN");
        click(root, "Apply");
        settle(root, () -> texts(root).contains("Top up automatically") && texts(root).contains("25 AZN"));
        assertTrue(texts(root).toString(), texts(root).contains("25 AZN"));
        click(root, "Save");
        settle(root, () -> get("v3/auto-replenish/info").contains("\"sum\":2500"));
        assertTrue(get("v3/auto-replenish/info"), get("v3/auto-replenish/info").matches(".*\"payment_system_id\":3,\"item_id\":7,\"sum\":2500,\"currency\":944.*"));

        openAutoRefill(root); // opened again: the saved sum, then the switch turned off and its confirmation
        settle(root, () -> texts(root).contains("25 AZN"));
        click(root, "Top up automatically");
        settle(root, () -> RecoveryJobTest.dialogTexts().contains("Turn off auto top-up?"));
        RecoveryJobTest.tapDialogButton("Turn off");
        settle(root, () -> !get("v3/auto-replenish/info").contains("sum"));
        assertEquals("{}", get("v3/auto-replenish/info"));
        openAutoRefill(root); // opened again: off
        int[] rounds = {0};
        settle(root, () -> ++rounds[0] > 5); // a few rounds for the stored setting to load
        assertFalse(texts(root).toString(), texts(root).contains("25 AZN") || texts(root).contains("Visa 4242"));
    }

    /** From the profile tab: the wallet, its settings icon, the auto top-up screen. */
    static void openAutoRefill(View root) throws InterruptedException {
        settleUntil(root, "Wallet 1 250 AZN");
        click(root, "Wallet 1 250 AZN");
        settleUntil(root, "Balance");
        tapLastTopIcon(screenWith(root, "Balance")); // the settings icon of the wallet's top bar
        settleUntil(root, "Top up automatically");
    }

    /** The shown Compose view whose texts include text. */
    static View screenWith(View v, String text) {
        if (v instanceof ViewRootForTest && v.isShown() && texts(v).contains(text)) return v;
        View found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = screenWith(((ViewGroup) v).getChildAt(i), text);
        return found;
    }

    /** Taps the top-most, then right-most, clickable node of the screen: the last icon of its top bar. */
    static void tapLastTopIcon(View screen) {
        AccessibilityAction<Function0<Boolean>> best = null;
        Rect at = null;
        for (SemanticsNode n : nodes(screen)) {
            AccessibilityAction<Function0<Boolean>> onClick = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            Rect b = n.getBoundsInRoot();
            if (onClick == null || at != null && (b.getTop() > at.getTop() + 1 || Math.abs(b.getTop() - at.getTop()) <= 1 && b.getLeft() <= at.getLeft())) continue;
            best = onClick;
            at = b;
        }
        best.getAction().invoke();
    }

    /** The stub server's answer to a GET of the demo user, as another client of theirs would ask. */
    static String get(String path) {
        try {
            String login = post("v3/users/login", "{\"email\":\"demo@example.com\",\"password\":\"demo1234\"}");
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("api.base.url") + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + login.replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1"));
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static String post(String path, String json) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("api.base.url") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
