package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.CartJobTest.scrollUntil;
import static start.FavoritesJobTest.tabMenu;
import static start.LoginJobTest.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import classifieds.yalla.features.ad.page.widget.AdPageContactButtonsView;
import classifieds.yalla.shared.widget.SwipeRefreshLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/** Write to seller, chat list, conversation (jobs.md #27, #85, #86): a signed-in user writes to the seller from another user's ad pages, through the send bar of the Write button and the page's own one (a blank message is refused, and the send button comes back), then finds the chat in the messenger tab and opens it; the seller's answer comes down the chat socket into the open conversation. */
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
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller"); // the login returns to the profile tab it started from
        ((ViewGroup) tabMenu(root)).findViewById(0).performClick(); // the home tab
        scrollUntil(root, "Hatchback 2015, automatic"); // an ad of user 1002 with a Write button
        click(root, "Hatchback 2015, automatic");
        settle(root, () -> { // the user scrolls down to the Write button: it opens a send bar over the ad
            if (find(root, "AdPageContactButtonsView") != null) return true;
            if (find(root, "RecyclerListView") != null) find(root, "RecyclerListView").scrollBy(0, 150);
            return false;
        });
        ((AdPageContactButtonsView) find(root, "AdPageContactButtonsView")).getWriteButton().performClick();
        settle(root, () -> find(root, "AdPageContactButtonsView") == null && find(root, "SendMessageView") != null);
        ViewGroup widget = (ViewGroup) find(root, "SendMessageView");
        ((EditText) find(widget, "EditText")).setText("   "); // a blank message: the server refuses it
        find(widget, "ImageView").performClick(); // send
        settle(root, () -> ShadowToast.getLatestToast() != null);
        assertEquals("[Message cannot be blank.]", views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString());
        assertFalse("the Write bar's progress bar stays in place of its send button", shows(widget, "ProgressBar"));
        ((EditText) find(widget, "EditText")).setText("Can I see it tomorrow?");
        find(widget, "ImageView").performClick(); // send
        settle(root, () -> views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).contains("Message sent"));
        ShadowToast.reset();
        ((View) widget.getParent()).performClick(); // a tap above the bar closes it
        settle(root, () -> find(root, "AdPageContactButtonsView") != null);
        back(root); // back to the home feed
        settle(root, () -> !shows(root, "PriceAndTitleView") && find(root, "TabMenuView") != null);
        scrollUntil(root, "Laptop 15 inch, 16 GB RAM"); // the home feed, an ad of user 1002
        click(root, "Laptop 15 inch, 16 GB RAM");
        settle(root, () -> shows(root, "PriceAndTitleView"));
        settle(root, () -> find(root, "SendMessageView") != null); // the ad page's message bar
        ViewGroup bar = (ViewGroup) find(root, "SendMessageView");
        ((EditText) find(bar, "EditText")).setText("   "); // a blank message: the server refuses it
        find(bar, "ImageView").performClick(); // send
        settle(root, () -> ShadowToast.getLatestToast() != null);
        assertEquals("[Message cannot be blank.]", views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString());
        assertFalse("the progress bar stays in place of the send button", shows(bar, "ProgressBar"));
        ((EditText) find(bar, "EditText")).setText("Is it still for sale?");
        find(bar, "ImageView").performClick(); // send
        settle(root, () -> views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).contains("Message sent"));
        assertEquals("[Message sent]", views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString()); // the server took it
        assertEquals("", ((EditText) find(bar, "EditText")).getText().toString());
        back(root); // back to the tabs
        settle(root, () -> find(root, "TabMenuView") != null);
        find(root, "TabMenuView").findViewById(3).performClick(); // the messenger tab: the server's chat list
        settle(root, () -> texts(root).contains("Second Seller") && texts(root).contains("Is it still for sale?"));
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("Second Seller", "Laptop 15 inch, 16 GB RAM", "Is it still for sale?", "Hatchback 2015, automatic", "Can I see it tomorrow?")));
        assertFalse("the chat list's refresh spinner stays shown", ((SwipeRefreshLayout) find(root, "SwipeRefreshLayout")).isRefreshing());
        click(root, "Second Seller"); // the conversation: the server's messages of that chat
        settle(root, () -> find(root, "ChatContentView") != null && views(find(root, "ChatContentView"), new ArrayList<>()).contains("Is it still for sale?"));
        assertTrue(String.valueOf(find(root, "ChatContentView")), find(root, "ChatContentView") != null
                && views(find(root, "ChatContentView"), new ArrayList<>()).contains("Is it still for sale?"));

        // the seller answers from another device: the server sends it down the chat socket into the open conversation
        String seller = post("v3/users/login", null, "{\"email\":\"second@example.com\",\"password\":\"second1234\"}").replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1");
        post("v4/message/send", seller, "{\"feedId\":{\"adId\":102,\"userId1\":1001,\"userId2\":1002},\"feedType\":1,"
                + "\"message\":{\"payload\":\"Yes, still for sale\",\"recipient\":1001,\"created\":" + System.currentTimeMillis() / 1000 + "}}");
        settle(root, () -> { // the user scrolls down to the newest message
            if (views(find(root, "ChatContentView"), new ArrayList<>()).contains("Yes, still for sale")) return true;
            find(find(root, "ChatContentView"), "RecyclerListView").scrollBy(0, 150);
            return false;
        });
        assertTrue(views(find(root, "ChatContentView"), new ArrayList<>()).toString(), views(find(root, "ChatContentView"), new ArrayList<>()).contains("Yes, still for sale"));
    }

    /** A call to the stub server as another client would make it; the answer's body. */
    static String post(String path, String token, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(path, 200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
