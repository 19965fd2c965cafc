package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.serverState;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.view.View;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Promote an ad (jobs.md #47): in a country that takes payments, an own ad's Promote button opens the campaign builder with the server's prices and durations, and its button leads to the payment step; nothing is paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoteAdJobTest {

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
    public void promoteOpensCampaignBuilderUpToPayment() throws Exception {
        View root = start();
        settleUntil(root, "az.market.example");
        click(root, "az.market.example");
        settleUntil(root, "English (UK)");
        click(root, "English (UK)");
        settleUntil(root, "Ultrabook 13 inch");
        profileTab(root).performClick();
        settleUntil(root, "Log in");
        type(root, 0, "second@example.com");
        type(root, 1, "second1234");
        click(root, "Log in");
        settle(root, () -> !texts(root).contains("Log in"));
        profileTab(root).performClick();
        settleUntil(root, "Second Seller");
        MyAdsJobTest.scrollTo(root, "Ultrabook 13 inch");
        click(root, "Promote"); // the own ad's card

        settle(root, () -> views(root, new ArrayList<>()).contains("Promote · 3 AZN"));
        List<String> shown = views(root, new ArrayList<>()); // the server's default daily price on the builder's button
        assertTrue(shown.toString(), shown.contains("Promote · 3 AZN"));
        assertEquals(List.of("3 AZN", "7 days"), sliders(root, new ArrayList<>())); // the sliders' default price and duration
        PostingJobTest.find(root, "Promote · 3 AZN").performClick();
        settle(root, () -> find(root, "PaymentWebLayout") != null); // the payment step; the stand-in leaves it unpaid
        assertNotNull(texts(root).toString(), find(root, "PaymentWebLayout"));
        assertTrue(serverState(), serverState().contains("\"107\":{\"status_id\":2,")); // the ad stays active, and unpromoted
    }

    /** The titles the budget and duration sliders draw over their bars. */
    static List<String> sliders(View v, List<String> out) throws ReflectiveOperationException {
        if (v.getClass().getSimpleName().equals("PPVSeekbarView")) {
            Field tooltip = v.getClass().getDeclaredField("tooltip"); tooltip.setAccessible(true);
            Field title = tooltip.getType().getDeclaredField("title"); title.setAccessible(true);
            out.add(String.valueOf(title.get(tooltip.get(v))));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sliders(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
