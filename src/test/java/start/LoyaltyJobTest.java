package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.AppStartTest.click;
import static start.AppStartTest.settle;
import static start.AppStartTest.settleUntil;
import static start.AppStartTest.texts;
import static start.BuyerBonusJobTest.showing;
import static start.LoginJobTest.type;

import android.app.Activity;
import android.view.View;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ApiServer;

/**
 * The loyalty club and its onboarding (jobs.md #94, #96): the club's link on a country's site, opened while signed out, asks for the login and
 * then shows the club: a card for each category the user sells in with the server's level, ad limit, cashback, the
 * next level's and what is left to spend to reach it, and the rewards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyJobTest {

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
    public void clubLinkShowsTheLevelsAfterLogin() throws Exception {
        View root = club().get().getWindow().getDecorView();
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("Club", "Phones", "Level 4", "25", "6%", "Spent in 30 days: 4 200 KGS", "Spend 1 800 KGS more to reach Level 5",
                "Laptops", "Level 2", "10", "2%", "Spend 800 KGS more to reach Level 3", "My rewards", "Photo gallery", "Greetings")));

        click(root, "Photo gallery"); // a reward opens its page of the rewards' stories (#96)
        settle(root, () -> showing(root, "A photo gallery on your profile") != null);
        View story = showing(root, "A photo gallery on your profile");
        assertNotNull(texts(root).toString(), story);
        assertTrue(texts(story).toString(), texts(story).contains("Photo gallery") && texts(story).contains("Next"));
    }

    /** The club's link opened on a first start, the demo user signing in when it asks. */
    static ActivityController<? extends Activity> club() throws Exception {
        ActivityController<? extends Activity> app = LinkJobTest.startWithLink("https://kg.market.example/loyalty");
        View root = app.get().getWindow().getDecorView();
        LoginJobTest.settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Phones");
        return app;
    }
}
