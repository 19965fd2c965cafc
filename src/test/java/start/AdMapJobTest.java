package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;

import android.view.View;
import androidx.compose.ui.semantics.*;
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
        click(root, "Smartphone 128 GB, like new");
        settle(root, () -> { // the user scrolls down to the ad's city
            if (texts(root).contains("Bishkek")) return true;
            View page = find(root, "RecyclerListView");
            if (page != null) page.scrollBy(0, 300);
            return false;
        });
        boolean afterCity = false; // the map under the city's row
        for (SemanticsNode n : nodes(root)) {
            afterCity |= String.valueOf(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains("Bishkek");
            AccessibilityAction<Function0<Boolean>> tap = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            if (afterCity && tap != null && !n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) { tap.getAction().invoke(); break; }
        }
        settle(root, () -> texts(root).contains("Smartphone 128 GB, like new") && !shows(root, "PriceAndTitleView"));
        assertTrue(texts(root).toString(), texts(root).contains("Smartphone 128 GB, like new") && !shows(root, "PriceAndTitleView"));
    }
}
