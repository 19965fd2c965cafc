package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.dialog;
import static start.AdComplaintJobTest.screen;
import static start.AdComplaintJobTest.serverState;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Callback request (jobs.md #97): the callback link opens the call-back form; an empty phone is refused with a message, a typed one is sent and kept on the server, and the form closes onto the home feed with its tab menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallbackJobTest {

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
    public void callbackLinkSendsTheRequest() throws Exception {
        ActivityController<? extends Activity> app = Robolectric.buildActivity(
                Class.forName("classifieds.yalla.features.main.AppActivity").asSubclass(Activity.class),
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        View root = app.get().getWindow().getDecorView();
        settleUntil(root, "kg.market.example");
        click(root, "kg.market.example");
        settleUntil(root, "English (UK)");
        click(root, "English (UK)");
        settleUntil(root, "Smartphone 128 GB, like new");
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller");

        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://kg.market.example/callback")));
        settle(root, () -> texts(form(root)).contains("XXX XXXXXX")); // the form's phone placeholder
        View form = form(root);
        assertTrue(screen(root), texts(form).contains("Request a call back"));
        click(form, "Call me back"); // no phone yet
        settleUntil(form, "Enter your phone number");
        assertTrue(screen(root), texts(form).contains("Enter your phone number"));
        type(form, 0, "700123456");
        click(form, "Call me back");
        settle(root, () -> serverState().contains("700123456"));
        String state = serverState(); // the request: the typed phone, from user 1001
        assertTrue(state, state.matches("(?s).*\"call_backs\":\\[\\{.*\"mobile\":\"\\+?996700123456\".*") && state.contains("\"from_user_id\":1001"));
        settle(root, () -> !texts(form(root)).contains("Request a call back") && texts(root).contains("Smartphone 128 GB, like new"));
        assertFalse(screen(root), texts(form(root)).contains("Request a call back")); // the form closes
        assertTrue(screen(root), texts(root).contains("Smartphone 128 GB, like new") && profileTab(root).isShown()); // onto the home feed with its tab menu
    }

    /** The bottom sheet's window, or the app's if it shows in there. */
    static View form(View root) {
        return dialog() != null ? dialog() : root;
    }
}
