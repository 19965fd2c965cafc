/*
 * Starts the app against a local stub API server, signs the demo user in, logs out through the
 * settings' confirmation dialog and checks that the profile tab then asks for a login again. The
 * server starts once per class, and its address reaches the app through the api.base.url system
 * property, which is cleared afterwards. A Robolectric shadow of CredentialManager answers every
 * clear-state request at once, so a clear made during log-out completes.
 */
package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LanguageJobTest.openSettings;
import static start.LoginJobTest.*;
import static start.RecoveryJobTest.dialogTexts;

import android.credentials.ClearCredentialStateException;
import android.credentials.ClearCredentialStateRequest;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.view.View;
import java.util.concurrent.Executor;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import stubs.server.ApiServer;

/** Log out: a signed-in user logs out from the settings; the profile tab then asks for a login again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LogOutJobTest.CredentialService.class)
public class LogOutJobTest {

    /** The device's credential service, which Robolectric lacks (a clear request never answered): it clears the (empty) sign-in state at once. */
    @Implements(android.credentials.CredentialManager.class)
    public static class CredentialService {
        /**
         * Replaces the framework method for the whole test class, as the class's Config registers
         * it.
         */
        @Implementation
        protected void clearCredentialState(ClearCredentialStateRequest request, CancellationSignal cancel, Executor executor,
                OutcomeReceiver<Void, ClearCredentialStateException> callback) {
            // Delivers the success result through the caller's executor, not directly, so the
            // callback runs on the thread the caller chose.
            executor.execute(() -> callback.onResult(null));
        }
    }

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, so the URL is read from the server after it
        // starts.
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    @Test
    public void loggedOutUserIsAskedToLogInAgain() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller");
        openSettings(root);
        click(root, "Log out");
        settle(root, () -> !dialogTexts().isEmpty());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Log out of your account?"));
        RecoveryJobTest.tapDialogButton("Log out");
        // Requiring some text keeps the wait from ending on a frame where nothing is drawn yet.
        settle(root, () -> !texts(root).isEmpty() && !texts(root).contains("Log out"));
        assertFalse(texts(root).toString(), texts(root).contains("Log out")); // the settings closed

        profileTab(root).performClick();
        settleUntil(root, "Log in");
        assertTrue(texts(root).toString(), texts(root).contains("Log in") && !texts(root).contains("Demo Seller"));
    }
}
