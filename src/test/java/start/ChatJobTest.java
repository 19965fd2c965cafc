package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.CartJobTest.scrollUntil;
import static start.FavoritesJobTest.tabMenu;
import static start.LoginJobTest.*;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/** Write to seller, chat list, conversation (jobs.md #27, #85, #86): a signed-in user writes to the seller from another user's ad page, then finds the chat in the messenger tab and opens it. */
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
    public void messageToTheSellerShowsInChatListAndConversation() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntil(root, "Log in button");
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in button");
        settleUntil(root, "Demo Seller"); // the login returns to the profile tab it started from
        ((ViewGroup) tabMenu(root)).findViewById(0).performClick(); // the home tab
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
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // back to the tabs
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(root, () -> find(root, "TabMenuView") != null);
        find(root, "TabMenuView").findViewById(3).performClick(); // the messenger tab: the server's chat list
        settle(root, () -> texts(root).contains("Second Seller") && texts(root).contains("Is it still for sale?"));
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("Second Seller", "Laptop 15 inch, 16 GB RAM", "Is it still for sale?")));
        click(root, "Second Seller"); // the conversation: the server's messages of that chat
        settle(root, () -> find(root, "ChatContentView") != null && views(find(root, "ChatContentView"), new ArrayList<>()).contains("Is it still for sale?"));
        assertTrue(String.valueOf(find(root, "ChatContentView")), find(root, "ChatContentView") != null
                && views(find(root, "ChatContentView"), new ArrayList<>()).contains("Is it still for sale?"));
    }
}
