package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.AppStartTest.find;
import static start.AppStartTest.click;
import static start.AppStartTest.settle;
import static start.AppStartTest.shows;
import static start.AppStartTest.startInCountry;
import static start.AppStartTest.texts;

import android.view.View;
import android.view.ViewGroup;

import classifieds.yalla.shared.widget.SwipeRefreshLayout;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ApiServer;

/**
 * Job 76, seller profile: from the home feed the user opens an ad, taps its seller on the ad page and sees the seller
 * profile with the seller's name and the server's ads of that seller only, its list's spinner stopped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellerProfileJobTest {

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
    public void sellerOfAnAdShowsNameAndOnlyTheirAds() throws Exception {
        View root = startInCountry();
        click(root, "Smartphone 128 GB, like new");
        settle(root, () -> { // the user scrolls the ad page down to its seller block
            View page = find(root, "RecyclerListView");
            if (page != null) page.scrollBy(0, 300);
            return find(root, "AdPageUserView") != null;
        });
        find(root, "AdPageUserView").performClick();
        ArrayList<View> name = new ArrayList<>(); // the profile's header is made of views, not Compose
        settle(root, () -> {
            name.clear();
            root.findViewsWithText(name, "Demo Seller", View.FIND_VIEWS_WITH_TEXT);
            return !name.isEmpty() && texts(root).contains("Scooter 125cc") && texts(root).contains("Oak dining table with four chairs");
        });
        assertTrue("no seller name", shows(root, "ProfileLayout") && !name.isEmpty());
        List<String> ads = texts(root);
        assertTrue(ads.toString(), ads.contains("Scooter 125cc") && ads.contains("Oak dining table with four chairs"));
        for (String other : new String[]{"Laptop 15 inch, 16 GB RAM", "Hatchback 2015, automatic", "Phone case and charger set", "Ultrabook 13 inch"}) {
            assertFalse(ads.toString(), ads.contains(other));
        }
        assertFalse("the seller's ads have loaded, yet the list's spinner still turns", ((SwipeRefreshLayout) find(root, "SwipeRefreshLayout")).isRefreshing());
    }
}
