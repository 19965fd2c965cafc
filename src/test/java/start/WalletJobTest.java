package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.view.View;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Wallet (jobs.md #89): a signed-in user opens the wallet from the profile tab and sees the balance the server computes from what it stores. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobTest {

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
    public void walletShowsServerBalance() throws Exception {
        View root = signedInInAzerbaijan();
        profileTab(root).performClick();
        settleUntil(root, "1 250 AZN"); // the wallet row's balance on the profile tab
        assertTrue(texts(root).toString(), texts(root).contains("1 250 AZN"));
        assertFalse(texts(root).toString(), texts(root).toString().contains("%1$s"));
        click(root, "Wallet 1 250 AZN"); // the wallet row of the profile tab
        settleUntil(root, "Wallet");
        settleUntil(root, "1 250");
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Balance"));
        assertTrue(shown.toString(), shown.contains("1 250")); // wallet_balance 1250 of user 1001, in minor units 125000
        assertTrue(shown.toString(), shown.contains("AZN"));
        assertFalse(shown.toString(), shown.contains("Demo Seller")); // the wallet screen, not the profile tab
    }

    /** As startInCountry(), but in Azerbaijan, the country whose data supports payments, and signed in. */
    static View signedInInAzerbaijan() throws Exception {
        View root = start();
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
        return root;
    }
}
