package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.semantics.*;
import kotlin.jvm.functions.Function0;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Photo viewer (jobs.md #25): a tap on the ad page's photo opens the viewer on that photo; a swipe shows the next of the ad's two photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdPhotoViewerJobTest {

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
    public void photoOpensViewerAndSwipesToTheNext() throws Exception {
        View root = startInCountry();
        click(root, "Smartphone 128 GB, like new");
        settle(root, () -> find(root, "PageImageView") != null);
        ((ViewGroup) find(root, "PageImageView")).getChildAt(0).performClick(); // the first photo
        settleUntil(root, "1 - 2");
        assertTrue(texts(root).toString(), texts(root).contains("1 - 2") && !shows(root, "PriceAndTitleView"));
        for (SemanticsNode n : nodes(root)) { // a swipe to the left: the pager's next page
            AccessibilityAction<Function0<Boolean>> next = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getPageRight(), () -> null);
            if (next != null) { next.getAction().invoke(); break; }
        }
        settleUntil(root, "2 - 2");
        assertTrue(texts(root).toString(), texts(root).contains("2 - 2"));
    }
}
