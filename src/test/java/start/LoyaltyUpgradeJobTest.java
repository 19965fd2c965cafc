package start;

import static org.junit.Assert.assertTrue;
import static start.AppStartTest.click;
import static start.AppStartTest.settle;
import static start.AppStartTest.settleUntil;
import static start.AppStartTest.texts;
import static start.BuyerBonusJobTest.showing;

import android.view.View;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ApiServer;

/**
 * Raising a loyalty level (jobs.md #95, with the info sheet of #96): a club card's cashback opens the cashback info
 * sheet, whose button opens the level choice of that card's category with the server's levels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyUpgradeJobTest {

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
    public void cashbackInfoLeadsToTheLevelChoice() throws Exception {
        View root = LoyaltyJobTest.club().get().getWindow().getDecorView();
        click(root, "CASHBACK ON PROMOTION"); // the Phones card's cashback
        settle(root, () -> showing(root, "Increase cashback") != null);
        View sheet = showing(root, "Increase cashback");
        assertTrue(texts(root).toString(), sheet != null && texts(sheet).containsAll(List.of("Cashback",
                "Part of the money you spend on promotion comes back to your wallet.")));
        click(sheet, "Increase cashback");
        settleUntil(root, "Choose a level");
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("Choose a level", "2%", "cashback on promotion")));
    }
}
