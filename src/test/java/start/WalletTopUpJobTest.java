package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.CartJobTest.scrollUntil;
import static start.LoginJobTest.*;
import static start.WalletJobTest.signedInInAzerbaijan;

import android.view.View;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Top-up (jobs.md #90): on the wallet screen the user picks "other sum", types a sum below the server's minimum and is told so, then 12.5 and goes on to the payment step with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTopUpJobTest {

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
    public void typedSumGoesToPaymentStep() throws Exception {
        View root = signedInInAzerbaijan();
        profileTab(root).performClick();
        settleUntil(root, "Wallet 1 250 AZN");
        click(root, "Wallet 1 250 AZN");
        settleUntil(root, "10 AZN"); // the server's top-up sums, the second one picked
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("5 AZN", "10 AZN", "Top up 10 AZN")));
        scrollUntil(root, "Other amount");
        click(root, "Other amount");
        settle(root, () -> texts(root).contains("Enter an amount"));
        type(root, 0, "1");
        settle(root, () -> texts(root).toString().contains("The least you can add is")); // below the server's smallest top-up
        assertTrue(texts(root).toString(), texts(root).toString().contains("The least you can add is"));
        type(root, 0, "12.5");
        settle(root, () -> !texts(root).toString().contains("The least you can add is"));
        assertFalse(texts(root).toString(), texts(root).toString().contains("The least you can add is"));
        click(root, "Top up");
        settle(root, () -> find(root, "PaymentWebLayout") != null); // the payment step with the typed sum
        assertNotNull(texts(root).toString(), find(root, "PaymentWebLayout"));
    }
}
