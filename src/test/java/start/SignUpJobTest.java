package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.view.View;
import androidx.compose.ui.semantics.SemanticsProperties;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Sign up (jobs.md #62, #64): a guest signs up with a phone and a password; the server sends an SMS code, a wrong code shows its message, the sent one signs the new user in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpJobTest {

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
    public void smsCodeConfirmsNewUserWrongCodeShowsItsMessage() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        click(root, "Sign up");
        settleUntil(root, "Create account");
        type(root, 0, "700123456");
        type(root, 1, "abc");
        click(root, "Create account");
        settle(root, () -> errors(root) > 0);
        assertTrue(texts(root).toString(), texts(root).contains("The password is too short"));
        assertEquals(1, errors(root)); // the refused password shows its message in the error style
        type(root, 1, "secret12");
        settle(root, () -> !texts(root).contains("The password is too short"));
        assertEquals(0, errors(root)); // a valid phone and password show no error style
        click(root, "Create account");
        settleUntil(root, "Enter the code from the SMS");

        List<Map<String, Object>> sms = (List<Map<String, Object>>) state(server).get("sms"); // the code the server sent to the phone
        String code = String.valueOf(((Number) sms.get(sms.size() - 1).get("code")).longValue());
        assertEquals("996700123456", sms.get(sms.size() - 1).get("mobile"));
        enterCode(root, code.equals("12345") ? "54321" : "12345");
        settleUntil(root, "Incorrect code.");
        assertEquals(0, ((Number) state(server).get("sessions")).intValue());

        enterCode(root, code);
        settle(root, () -> !texts(root).contains("Enter the code from the SMS"));
        assertFalse(texts(root).toString(), texts(root).contains("Enter the code from the SMS") || texts(root).contains("Log in"));
        assertEquals(1, ((Number) state(server).get("sessions")).intValue()); // the new user holds a session
    }

    static void enterCode(View root, String code) throws InterruptedException {
        for (int i = 0; i < 5; i++) type(root, i, code.substring(i, i + 1));
        int[] frames = {0};
        settle(root, () -> frames[0]++ == 3);
        click(root, "Submit");
    }

    /** The fields in their error style (the text field's error semantics, "Invalid input"). */
    static long errors(View root) {
        return nodes(root).stream().filter(n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getError())).count();
    }

    /** The stub server's state view (GET _stubs/state). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> state(ApiServer server) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "_stubs/state").openStream()) {
            Object value = new com.squareup.moshi.Moshi.Builder().build().adapter(Object.class).fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return (Map<String, Object>) value;
        }
    }
}
