package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.BuyerBonusJobTest.*;
import static start.LoginJobTest.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.compose.ui.semantics.*;
import java.util.List;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Phone country code (jobs.md #66): a guest in Poland takes the home feed's bonus offer ("Get the bonus"), which opens the sign-up form; there the guest picks Ukraine's code from the country codes, ticks the terms and signs up; the server sends the SMS code to the number under that code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneCodeJobTest {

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
    @SuppressWarnings("unchecked")
    public void pickedCodeGoesWithTheNumber() throws Exception {
        View root = startInPoland(); // "Get the bonus" opens the sign-up form
        settleUntil(root, "Sign up and get a bonus");
        click(root, "+48");
        settle(root, () -> showing(root, "Country code") != null && texts(drawn(showing(root, "Country code"))).contains("ua.market.example"));
        View codes = showing(root, "Country code"); // Ukraine's and Poland's codes, each with its country's site
        assertNotNull("no country codes: " + texts(root), codes);
        assertTrue(texts(codes).toString(), texts(codes).containsAll(List.of("+380", "ua.market.example", "+48", "pl.market.example")));
        click(codes, "ua.market.example");
        click(codes, "Select");
        settle(root, () -> showing(root, "Country code") == null && texts(root).contains("+380"));
        assertTrue(texts(root).toString(), texts(root).contains("+380"));

        type(root, 0, "501234567");
        type(root, 1, "secret12");
        for (SemanticsNode n : nodes(root)) { // ticks the terms box and scrolls the form to its end, as the user does
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            AccessibilityAction<kotlin.jvm.functions.Function2<Float, Float, Boolean>> scroll = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getScrollBy(), () -> null);
            if (scroll != null) scroll.getAction().invoke(0f, 5000f);
        }
        int[] frames = {0};
        settle(root, () -> frames[0]++ == 3);
        click(root, "Sign up and get a bonus");
        settleUntil(root, "Enter the code from the SMS");
        List<Map<String, Object>> sms = (List<Map<String, Object>>) SignUpJobTest.state(server).get("sms");
        assertEquals("380501234567", sms.get(sms.size() - 1).get("mobile")); // the number under the picked code
    }

    /** Draws a dialog's window as each frame does on a device (settle draws the activity's alone), so its list lays out the rows that came in. */
    static View drawn(View window) {
        window.draw(new Canvas(Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        return window;
    }
}
