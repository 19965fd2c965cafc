package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.app.Dialog;
import android.view.View;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.ApiServer;

/** Bonus-buyer success (jobs.md #67): in Poland a buyer whose account holds the start bonus logs in from the form the bonus offer opens; the bonus dialog shows, its button closes it and the profile shows the user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyerBonusJobTest {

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
    public void bonusHolderLoginShowsBonusDialog() throws Exception {
        View root = startInPoland(); // the bonus offer opens the sign-up form; its other tab logs in
        settleUntil(root, "Sign up and get a bonus");
        click(root, "Sign in");
        settleUntilLogin(root);
        type(root, 0, "anna@example.com");
        type(root, 1, "anna1234");
        click(root, "Log in");
        settle(root, () -> showing(root, "You got a bonus!") != null);
        View bonus = showing(root, "You got a bonus!");
        assertNotNull("no bonus dialog: " + texts(root), bonus);
        assertTrue(texts(bonus).toString(), texts(bonus).containsAll(List.of("The bonus is in your wallet", "Great")));
        click(bonus, "Great");
        settle(root, () -> showing(root, "You got a bonus!") == null);
        assertNull("the bonus dialog is still up", showing(root, "You got a bonus!"));
        profileTab(root).performClick(); // signed in: the profile tab shows the user
        settleUntil(root, "Anna Nowak");
        assertTrue(texts(root).toString(), texts(root).contains("Anna Nowak") && !texts(root).contains("Log in"));
    }

    /** A first start in Poland in English; the bonus offer a guest is shown on the home feed is taken with its button, which opens the sign-up form. */
    static View startInPoland() throws Exception {
        View root = start();
        settleUntil(root, "pl.market.example");
        click(root, "pl.market.example");
        settleUntil(root, "English (UK)");
        click(root, "English (UK)");
        settle(root, () -> showing(root, "Get the bonus") != null);
        click(showing(root, "Get the bonus"), "Get the bonus");
        settle(root, () -> showing(root, "Get the bonus") == null);
        return root;
    }

    /** The root, or the shown dialog window, that shows text; null if none does. */
    static View showing(View root, String text) {
        if (texts(root).contains(text)) return root;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d.getWindow().getDecorView();
        return null;
    }
}
