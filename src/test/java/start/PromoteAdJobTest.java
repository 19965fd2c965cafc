package start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.AdComplaintJobTest.serverState;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;
import stubs.server.ApiServer;

/** Promote an ad (jobs.md #47): in a country that takes payments, an own ad's Promote button opens the campaign builder with the server's prices and durations; the budget and duration picked on its sliders show on its button and go to the payment step; nothing is paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PromoteAdJobTest.PaymentPage.class)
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
        settleUntilLogin(root);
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
        List<View> bars = bars(root, new ArrayList<>());
        touch(bars.get(1), 0); // the shortest duration
        touch(bars.get(0), bars.get(0).getWidth()); // the top budget
        settle(root, () -> views(root, new ArrayList<>()).contains("Promote · 6 AZN"));
        shown = views(root, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Promote · 6 AZN")); // the chosen daily price on the button
        assertEquals(List.of("6 AZN", "3 days"), sliders(root, new ArrayList<>())); // the sliders keep the chosen steps
        online(); // so the payment step loads its page
        PostingJobTest.find(root, "Promote · 6 AZN").performClick();
        settle(root, () -> find(root, "PaymentWebLayout") != null); // the payment step; the stand-in leaves it unpaid
        assertNotNull(texts(root).toString(), find(root, "PaymentWebLayout"));
        settle(root, () -> posted(root) != null);
        String posted = posted(root); // the chosen price (id 3) and duration (id 1)
        assertTrue(posted, posted.contains("&price_id=3&duration_id=1&ad_id=107"));
        assertTrue(serverState(), serverState().contains("\"107\":{\"status_id\":2,")); // the ad stays active, and unpromoted
    }

    /** The device online (Robolectric's starts with no internet). */
    static void online() {
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), internet);
    }

    /** The form the payment step's web view posted to its page, or null. */
    static String posted(View root) {
        View page = find(root, "WebView");
        return page == null ? null : ((PaymentPage) Shadow.extract(page)).posted;
    }

    /** The web view of the payment step, keeping the form it posts to its page (Robolectric's keeps none). */
    @Implements(WebView.class)
    public static class PaymentPage extends ShadowWebView {
        String posted;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            posted = new String(postData);
        }
    }

    /** The budget and duration sliders, in that order. */
    static List<View> bars(View v, List<View> out) {
        if (v.getClass().getSimpleName().equals("PPVSeekbarView")) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) bars(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** A finger put on a slider's bar at x and lifted there: the slider takes the nearest step. */
    static void touch(View bar, float x) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() - 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() - 1, 0));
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
