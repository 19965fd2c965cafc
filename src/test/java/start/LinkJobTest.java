package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AppStartTest.click;
import static start.AppStartTest.find;
import static start.AppStartTest.settle;
import static start.AppStartTest.settleUntil;
import static start.AppStartTest.texts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import classifieds.yalla.features.ad.page.widget.PriceAndTitleView;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ApiServer;

/**
 * Links to a country's site, handed to AppActivity as VIEW intents: an ad's link on a first start opens that ad's page
 * once the country and language are picked; a search link tapped while the app runs opens the search results.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinkJobTest {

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
    public void adLinkOpensTheAdAndSearchLinkItsResults() throws Exception {
        ActivityController<? extends Activity> app = startWithLink("https://kg.market.example/ads/104");
        View root = app.get().getWindow().getDecorView();
        settle(root, () -> title(root) != null);
        assertEquals("Oak dining table with four chairs", title(root));

        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://kg.market.example/search?q=phone")));
        settle(root, () -> texts(root).contains("Phone case and charger set") && !texts(root).contains("Hatchback 2015, automatic"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Smartphone 128 GB, like new") && shown.contains("Phone case and charger set"));
        for (String other : new String[]{"Hatchback 2015, automatic", "Laptop 15 inch, 16 GB RAM", "Scooter 125cc", "Oak dining table with four chairs"}) {
            assertFalse(shown.toString(), shown.contains(other));
        }
    }

    /** A first start from a link handed to AppActivity as a VIEW intent, with the country and its language picked. */
    static ActivityController<? extends Activity> startWithLink(String link) throws Exception {
        ActivityController<? extends Activity> app = Robolectric.buildActivity(
                Class.forName("classifieds.yalla.features.main.AppActivity").asSubclass(Activity.class),
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        View root = app.get().getWindow().getDecorView();
        settleUntil(root, "kg.market.example");
        click(root, "kg.market.example");
        settleUntil(root, "English (UK)");
        click(root, "English (UK)");
        return app;
    }

    /** The title on the ad page shown, or null. */
    private static String title(View root) {
        View page = find(root, "PriceAndTitleView");
        CharSequence text = page == null ? null : ((PriceAndTitleView) page).getTitleTextViewCell().getText();
        return text == null || text.length() == 0 ? null : text.toString();
    }
}
