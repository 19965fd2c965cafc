/*
 * Walks a signed-in user from the home feed to the wallet's promo-code page against a stub API
 * server that is shared by the class and reached through a system property. An unknown code must
 * leave the user on the entry page with the server's message. A known code must close that page,
 * raise a toast and return to the wallet. The test then reads the stub server's state to confirm
 * the bonus was recorded.
 */
package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.view.View;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/** Promo codes (jobs.md #75): from the wallet a signed-in user enters a code; one the server doesn't give shows its message, one it gives is redeemed and its bonus kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoCodeJobTest {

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
    public void walletPromoCodeIsRedeemedOnce() throws Exception {
        View root = start(); // in Azerbaijan, whose data supports payments (the wallet row shows)
        settleUntil(root, "az.market.example");
        click(root, "az.market.example");
        settleUntil(root, "English (UK)");
        click(root, "English (UK)");
        settleUntil(root, "Ultrabook 13 inch");
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settle(root, () -> !texts(root).contains("Log in"));
        profileTab(root).performClick();
        // The wallet row's label carries the balance, so the click target below must match the
        // full text "Wallet 1 250 AZN".
        settleUntil(root, "1 250 AZN");
        click(root, "Wallet 1 250 AZN");
        settleUntil(root, "Promo codes");

        click(root, "Promo codes");
        settleUntil(root, "Enter a promo code to get a bonus");
        type(root, 0, "autumn100");
        click(root, "Activate");
        settleUntil(root, "There is no such promo code.");
        assertTrue(texts(root).toString(), texts(root).contains("There is no such promo code."));

        type(root, 0, "WELCOME500");
        click(root, "Activate");
        // The test waits for both conditions, a toast and the entry page closing, before it
        // asserts anything about either.
        settle(root, () -> ShadowToast.getLatestToast() != null && !texts(root).contains("Enter a promo code to get a bonus"));
        assertTrue(views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).contains("Promo code applied"));
        assertTrue(texts(root).toString(), texts(root).contains("Promo codes")); // back on the wallet
        // The state is read as raw text. The check is a literal substring, so the server's key
        // order and spacing must match exactly, and the code is expected in lower case even though
        // it was typed as WELCOME500.
        try (InputStream in = new URL(server.baseUrl() + "_stubs/state").openStream()) {
            String state = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(state, state.contains("\"bonus_balance\":500,\"promo_codes\":[\"welcome500\"]"));
        }
    }
}
