package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.renderer.FeedItemAdapter;
import classifieds.yalla.features.feed.AdModel;
import common.model.Identifiable;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Related ads (jobs.md #24): below the ad, its page lists the server's related ads (the others of its category), as ad cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdRelatedJobTest {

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
    public void adPageListsTheRelatedAds() throws Exception {
        View root = startInCountry();
        click(root, "Smartphone 128 GB, like new");
        settle(root, () -> shows(root, "PriceAndTitleView"));
        settle(root, () -> { // the user scrolls down to the related ads
            if (cards(root) >= 2) return true;
            find(root, "RecyclerListView").scrollBy(0, 300);
            return false;
        });
        assertEquals(2, cards(root));
        List<String> listed = new ArrayList<>(); // what the cards show: the other ads of the category
        for (Identifiable item : ((FeedItemAdapter) ((RecyclerView) find(root, "RecyclerListView")).getAdapter()).getItems()) {
            if (item instanceof AdModel) listed.add(((AdModel) item).getTitle());
        }
        assertEquals(List.of("Phone case and charger set", "Tablet 10 inch, 64 GB"), listed);
    }

    /** The ad cards on screen. */
    static int cards(View v) {
        if (v.getClass().getSimpleName().equals("AdListItemView")) return v.isShown() ? 1 : 0;
        int n = 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += cards(((ViewGroup) v).getChildAt(i));
        return n;
    }
}
