/*
 * From the signed-in settings screen, opens the invite row and checks that the expected share
 * channels are offered. It then taps SMS and checks the intent the app starts: a SENDTO with an
 * empty smsto recipient and the invitation text in sms_body.
 */
package start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStartTest.*;
import static start.LanguageJobTest.openSettings;

import android.content.Intent;
import android.view.View;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Invite friends (jobs.md #109): the settings' row lists the ways to share; SMS hands the invitation to the system's SMS app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteFriendsJobTest {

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
    public void smsInvitationGoesToTheSystem() throws Exception {
        View root = SettingsJobTest.signedIn();
        openSettings(root);
        click(root, "Invite friends");
        settleUntil(root, "SMS");
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Messenger") && shown.contains("Twitter") && shown.contains("Email"));

        click(root, "SMS");
        Intent[] sent = {null};
        // Each poll takes the next recorded activity start, or null. The assignment inside the
        // condition keeps the last value polled, so after settle sent[0] holds the intent. An
        // array is used because the lambda can only capture effectively final locals.
        settle(root, () -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SENDTO, sent[0].getAction());
        // Nothing follows "smsto:", so no recipient is preset.
        assertEquals("smsto:", sent[0].getDataString());
        assertEquals("Join me in the app: https://invite.example/share", sent[0].getStringExtra("sms_body"));
    }
}
