package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.ApiServer;

/** Password recovery (jobs.md #63): from the login tab a guest sends the empty field (refused with a message), then asks for a new password for an email; the server keeps the request and the app says where to look. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecoveryJobTest {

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
    public void recoveryRequestIsKeptAndConfirmed() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntil(root, "Log in");
        click(root, "Forgot your password?");
        settleUntil(root, "Send password");
        click(root, "Send password"); // the field empty
        settleUntil(root, "Enter your email or phone");
        assertTrue(texts(root).toString(), texts(root).contains("Enter your email or phone"));
        type(root, 0, "second@example.com"); // the same field, typed in again
        click(root, "Send password");
        settle(root, () -> dialogTexts().contains("Please check your email"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please check your email"));

        List<Map<String, Object>> requests = (List<Map<String, Object>>) SignUpJobTest.state(server).get("restore_requests");
        assertEquals(1, requests.size());
        assertEquals(1002, ((Number) requests.get(0).get("user_id")).intValue());
    }

    /** The title and message of the alert dialogs on screen (AlertDialogLayout draws them, no TextViews). */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) alerts(d.getWindow().getDecorView(), out);
        return out;
    }

    /** Taps the dialog button showing text. */
    static void tapDialogButton(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View button = d.isShowing() ? PostingJobTest.find(d.getWindow().getDecorView(), text) : null;
            if (button != null) { button.performClick(); return; }
        }
        throw new AssertionError("no dialog button " + text + ": " + dialogTexts());
    }

    static void alerts(View v, List<String> out) {
        if (v.getClass().getSimpleName().equals("AlertDialogLayout")) {
            try {
                for (String cell : new String[] {"getTitleTextViewCell", "getMessageTextViewCell"}) {
                    Object drawable = v.getClass().getMethod(cell).invoke(v);
                    out.add(String.valueOf(drawable.getClass().getMethod("getText").invoke(drawable)));
                }
            } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) alerts(((ViewGroup) v).getChildAt(i), out);
    }
}
