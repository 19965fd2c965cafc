package start;

import static org.junit.Assert.assertTrue;
import static start.AppStartTest.click;
import static start.AppStartTest.nodes;
import static start.AppStartTest.settle;
import static start.AppStartTest.settleUntil;
import static start.AppStartTest.texts;
import static start.BuyerBonusJobTest.showing;
import static start.WalletAutoRefillJobTest.get;

import android.view.View;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ApiServer;

/**
 * Raising a loyalty level (jobs.md #95, with the info sheet of #96): a club card's cashback opens the cashback info
 * sheet, whose button opens the level choice of that card's category with the server's levels: its slider moves
 * through each level offered with that level's ads and cashback, and a level above the card's goes on to its payment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PromoteAdJobTest.PaymentPage.class)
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
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("Choose a level", "2%", "cashback on promotion", "Discount up to 30%"))); // with the promotion card

        Matcher level = Pattern.compile("\\{\"level\":(\\d+),\"cashback\":(\\d+),\"ad_limit\":(\\d+),").matcher(get("v3/micromarket-levels/payment-prices/category/11"));
        while (level.find()) { // the server's levels of Phones: the slider offers those from 2 up, each with its ads and cashback
            int number = Integer.parseInt(level.group(1));
            if (number < 2) continue;
            slide(root, (number - 2) / 7f);
            settleUntil(root, "LEVEL " + number);
            assertTrue(level.group() + texts(root), texts(root).containsAll(List.of("LEVEL " + number, level.group(3), level.group(2) + "%")));
        }
        PromoteAdJobTest.online(); // so the payment step loads its page
        click(root, "Got it"); // level 9, above the card's 4: paid for
        settle(root, () -> PromoteAdJobTest.posted(root) != null);
        String posted = PromoteAdJobTest.posted(root);
        assertTrue(posted, posted.contains("&category_id=11&level=9")); // the payment step is for the chosen level
    }

    /** Moves the level screen's slider to this fraction of its track, as a drag does. */
    static void slide(View root, float fraction) {
        for (SemanticsNode n : nodes(root)) {
            AccessibilityAction<Function1<Float, Boolean>> set = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetProgress(), () -> null);
            if (set != null && set.getAction() != null) {
                set.getAction().invoke(fraction);
                return;
            }
        }
        throw new AssertionError("no slider: " + texts(root));
    }
}
