package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.CartJobTest.scrollUntil;
import static start.LoginJobTest.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/** Write to seller (jobs.md #27): a signed-in user writes to the seller from the message bar of another user's ad page; the server stores the message and the app confirms it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatJobTest {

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
    public void messageWrittenFromAdPageIsSentToTheSeller() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntil(root, "Log in button");
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in button");
        scrollUntil(root, "Laptop 15 inch, 16 GB RAM"); // the home feed, an ad of user 1002
        click(root, "Laptop 15 inch, 16 GB RAM");
        settle(root, () -> shows(root, "PriceAndTitleView"));
        settle(root, () -> find(root, "SendMessageView") != null); // the ad page's message bar
        ViewGroup bar = (ViewGroup) find(root, "SendMessageView");
        ((EditText) find(bar, "EditText")).setText("Is it still for sale?");
        find(bar, "ImageView").performClick(); // send
        settle(root, () -> ShadowToast.getLatestToast() != null);
        assertEquals("[Chat message sent]", views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString()); // the server took it
        assertEquals("", ((EditText) find(bar, "EditText")).getText().toString());
    }
}
