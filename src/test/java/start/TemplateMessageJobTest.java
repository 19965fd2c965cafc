package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.screen;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;
import static start.WalletAutoRefillJobTest.post;

import android.view.View;
import classifieds.yalla.shared.widgets.toolbar.ToolbarPopupButton;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Template messages (jobs.md #87): a seller answering a buyer adds a template from the conversation's menu, comes back to the conversation, finds it offered above the input and taps it; the server holds the message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateMessageJobTest {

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
    public void addedTemplateIsKept() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller");
        // a buyer writes to the user about the user's ad
        String buyer = post("v3/users/login", "{\"email\":\"second@example.com\",\"password\":\"second1234\"}").replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1");
        ChatNoticeJobTest.send(buyer, "v4/message/send", "{\"feedId\":{\"adId\":101,\"userId1\":1001,\"userId2\":1002},\"feedType\":1,"
                + "\"message\":{\"payload\":\"Is the phone still available?\",\"recipient\":1001,\"created\":" + System.currentTimeMillis() / 1000 + "}}");
        find(root, "TabMenuView").findViewById(3).performClick(); // the messenger tab
        settleUntil(root, "Second Seller");
        click(root, "Second Seller");
        settle(root, () -> find(root, "ChatContentView") != null && find(root, "ToolbarPopupButton") != null);
        ToolbarPopupButton more = (ToolbarPopupButton) find(root, "ToolbarPopupButton");
        more.performClick(); // its menu: message templates
        more.getMenu().performIdentifierAction(com.lalafo.R.id.action_template_message, 0);
        settleUntil(root, "New template");
        assertTrue(screen(root), texts(root).contains("Message templates"));
        click(root, "New template");
        settleUntil(root, "Short name");
        type(root, 0, "Price");
        type(root, 1, "The price is final, sorry.");
        click(root, "Save");
        settle(root, () -> find(root, "ChatContentView") != null && !texts(root).contains("Short name"));
        assertNotNull(screen(root), find(root, "ChatContentView")); // back in the conversation: its bar offers the kept template
        settle(root, () -> chip(root, "The price is final, sorry.") != null);
        assertNotNull(screen(root), chip(root, "The price is final, sorry."));
        chip(root, "The price is final, sorry.").performClick(); // tapping it sends it
        settle(root, () -> messages(buyer).contains("The price is final, sorry."));
        assertTrue(messages(buyer), messages(buyer).contains("\"payload\":\"The price is final, sorry.\""));
    }

    /** The send bar's view showing text (a template's chip), or null. */
    static View chip(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        if (find(root, "SendMessageView") != null) find(root, "SendMessageView").findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The conversation's messages as the server holds them, read by the buyer's app. */
    static String messages(String buyer) {
        try {
            return ChatNoticeJobTest.send(buyer, "v4/message/retrieve", "{\"feedId\":{\"adId\":101,\"userId1\":1001,\"userId2\":1002},\"feedType\":1}");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
