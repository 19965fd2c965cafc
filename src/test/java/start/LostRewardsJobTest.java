package start;

import static org.junit.Assert.assertTrue;
import static start.AppStartTest.click;
import static start.AppStartTest.settle;
import static start.AppStartTest.settleUntil;
import static start.AppStartTest.texts;
import static start.WalletAutoRefillJobTest.get;

import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ApiServer;

/**
 * Lost rewards (jobs.md #48): on the level choice that a club card's "Increase the ad limit" opens, a level below the
 * category's current one warns that it has fewer rewards; continuing keeps the level on the server and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LostRewardsJobTest {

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
    public void lowerLevelWarnsOfLostRewards() throws Exception {
        View root = LoyaltyJobTest.club().get().getWindow().getDecorView();
        click(root, "Increase the ad limit"); // the Phones card, level 4
        settleUntil(root, "Choose a level");
        click(root, "Got it"); // the first level offered, 2
        settleUntil(root, "Level 2 has fewer rewards");
        assertTrue(texts(root).toString(), texts(root).contains("Level 2 has fewer rewards")); // the title names the level chosen
        assertTrue(texts(root).toString(), texts(root).contains("A higher level gives more rewards"));
        click(root, "Continue");
        settle(root, () -> get("v3/user-micromarkets").contains("\"paid_level\":4") && texts(root).contains("Spending for the level"));
        assertTrue(get("v3/user-micromarkets"), get("v3/user-micromarkets").matches(".*\"category_id\":11,\"level\":4,.*\"end_time\":\\d+,.*\"paid_level\":4}.*"));
        assertTrue(texts(root).toString(), texts(root).contains("Spending for the level")); // the level kept, on the level screen
    }
}
