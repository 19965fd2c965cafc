package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.semantics.*;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/** Login (jobs.md #62): the profile tab leads a guest to the login tab; a login that is neither a phone nor an email gets the phone error without a request, a wrong password shows the server's error, the right one signs the user in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobTest {

    private static ApiServer server;

    /** The login field's error for a login that is no phone number (auth_incorrect_phone_number and the country's phone_example). */
    private static final String PHONE_ERROR = "Enter a valid phone number for +996 700 000 000";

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
    public void wrongPasswordShowsServerErrorRightOneSignsIn() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "12"); // neither a phone nor an email: the phone check flags it, no request goes to the server
        type(root, 1, "demo1234");
        click(root, "Log in");
        settle(root, () -> texts(root).contains(PHONE_ERROR) || ShadowToast.getLatestToast() != null);
        assertTrue("no phone error for the login \"12\": " + texts(root), texts(root).contains(PHONE_ERROR));
        assertNull("the login \"12\" went to the server", ShadowToast.getLatestToast());
        assertTrue(texts(root).toString(), texts(root).contains("Log in"));

        type(root, 0, "demo@example.com");
        type(root, 1, "wrong");
        click(root, "Log in");
        settle(root, () -> ShadowToast.getLatestToast() != null);
        assertEquals("[Incorrect login or password.]", views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString());

        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller"); // the login returns to the profile tab it started from, showing the user
        assertFalse(texts(root).toString(), texts(root).contains("Log in"));
        assertTrue(texts(root).toString(), texts(root).contains("Demo Seller"));
    }

    /** Waits for the login screen, until the home feed under it (whose search bar is a text field too) has gone. */
    static void settleUntilLogin(View root) throws InterruptedException {
        settle(root, () -> loginShown(root));
    }

    /** The login form shows and the home feed under it has gone (typed earlier, the form's state may replace the text). */
    static boolean loginShown(View root) {
        return texts(root).contains("Log in") && !texts(root).contains("What are you looking for?");
    }

    /** The tab menu's profile tab, once it shows (a screen over the tab menu may still be closing). */
    static View profileTab(View root) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        settle(root, () -> {
            found.clear();
            root.findViewsWithText(found, "profile_tab", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** Adds the TextViews' texts to out. */
    static List<String> views(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Types into the index-th Compose text field on screen, as the keyboard would (SetText). */
    static void type(View root, int index, String value) {
        for (SemanticsNode n : nodes(root)) {
            AccessibilityAction<kotlin.jvm.functions.Function1<AnnotatedString, Boolean>> set = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null);
            if (set != null && index-- == 0) { set.getAction().invoke(new AnnotatedString(value, List.of(), List.of())); return; }
        }
        throw new AssertionError("no text field " + index + ": " + texts(root));
    }
}
