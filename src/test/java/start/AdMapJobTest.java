package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.semantics.*;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import classifieds.yalla.map_presentation.ui.controller.show_location.MapShowLocationBundle;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerArgs;
import kotlin.jvm.functions.Function0;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Location on map (jobs.md #26): the ad page's location block opens the map screen of the ad's place, titled with the ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdMapJobTest {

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
    public void locationBlockOpensMapOfTheAd() throws Exception {
        View root = startInCountry();
        tapMap(root, "Smartphone 128 GB, like new", "Bishkek");
        assertTrue(texts(root).toString(), texts(root).contains("Smartphone 128 GB, like new") && !shows(root, "PriceAndTitleView"));
        assertEquals("42.87,74.59", mapAt(root)); // the ad's place

        back(root);
        settle(root, () -> shows(root, "PriceAndTitleView")); // the ad's page
        back(root);
        settle(root, () -> !shows(root, "PriceAndTitleView") && texts(root).contains("Hatchback 2015, automatic")); // the home feed, an ad in Osh
        tapMap(root, "Hatchback 2015, automatic", "Osh");
        assertEquals("40.5283,72.7985", mapAt(root)); // Osh, not 0,0
    }

    /** Opens the ad and taps the map under its city's row; waits for the map screen titled with the ad. */
    private static void tapMap(View root, String title, String city) throws InterruptedException {
        click(root, title);
        settle(root, () -> { // the user scrolls down to the ad's city
            if (texts(root).contains(city)) return true;
            View page = find(root, "RecyclerListView");
            if (page != null) page.scrollBy(0, 300);
            return false;
        });
        boolean afterCity = false; // the map under the city's row
        for (SemanticsNode n : nodes(root)) {
            afterCity |= String.valueOf(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(city);
            AccessibilityAction<Function0<Boolean>> tap = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            if (afterCity && tap != null && !n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) { tap.getAction().invoke(); break; }
        }
        settle(root, () -> texts(root).contains(title) && !shows(root, "PriceAndTitleView"));
    }

    /** The "lat,lng" that the map screen on show opens at (its controller's bundle), or null without one. */
    private static String mapAt(View v) {
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(v);
        Object args = owner instanceof Controller ? ((Controller) owner).getArgs().getParcelable(ControllerArgs.KEY) : null;
        if (v.isShown() && args instanceof MapShowLocationBundle) return ((MapShowLocationBundle) args).getLat() + "," + ((MapShowLocationBundle) args).getLng();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String at = mapAt(((ViewGroup) v).getChildAt(i));
            if (at != null) return at;
        }
        return null;
    }
}
