/*
 * Walks the category tree three levels down from the home feed. At each level it checks that the
 * new list has its own entries and an "All in" row and has dropped the level above. It then checks
 * that the deepest category's ads leave out ads shown elsewhere. Each step waits for a text that
 * only the next screen shows before it reads the screen.
 */
package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * Jobs 15/16, top and child categories: from the home feed the user opens all categories, taps a top category, then
 * one of its child categories, then a child of that one, and sees the server's ads of that category only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoriesJobTest {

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
    public void topThenChildCategoryListsOnlyThatCategorysAds() throws Exception {
        View root = AppStartTest.startInCountry();
        AppStartTest.click(root, "All categories");
        // Waiting both for the button's text to go and for Vehicles to show makes sure the
        // category list has replaced the feed before it is read.
        AppStartTest.settle(root, () -> !AppStartTest.texts(root).contains("All categories") && AppStartTest.texts(root).contains("Vehicles"));
        List<String> top = AppStartTest.texts(root);
        assertTrue(top.toString(), top.contains("Electronics") && top.contains("Vehicles") && top.contains("Home and garden"));

        AppStartTest.click(root, "Vehicles");
        AppStartTest.settleUntil(root, "Motorcycles");
        List<String> children = AppStartTest.texts(root);
        // Electronics being absent shows that the top list gave way to Vehicles' children.
        assertTrue(children.toString(), children.contains("Cars") && children.contains("All in Vehicles") && !children.contains("Electronics"));

        AppStartTest.click(root, "Cars"); // a child category with children of its own
        AppStartTest.settleUntil(root, "Hatchbacks");
        List<String> grandchildren = AppStartTest.texts(root);
        // Motorcycles, a sibling of Cars, must be gone, which shows the list moved one level down
        // rather than adding to the previous level.
        assertTrue(grandchildren.toString(), grandchildren.contains("Sedans") && grandchildren.contains("All in Cars") && !grandchildren.contains("Motorcycles"));

        AppStartTest.click(root, "Hatchbacks");
        AppStartTest.settleUntil(root, "Hatchback 2015, automatic");
        List<String> ads = AppStartTest.texts(root);
        assertTrue(ads.toString(), ads.contains("Hatchback 2015, automatic"));
        // Ads from outside Hatchbacks must not appear in the filtered list.
        assertFalse(ads.toString(), ads.contains("Scooter 125cc") || ads.contains("Smartphone 128 GB, like new"));
    }
}
