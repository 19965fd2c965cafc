package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.screen;
import static start.AppStartTest.*;
import static start.GalleryJobTest.*;
import static start.LoginJobTest.*;
import static start.TemplateMessageJobTest.messages;
import static start.WalletAutoRefillJobTest.post;

import android.view.View;
import classifieds.yalla.features.messenger.messages.viewmodels.SendStatus;
import classifieds.yalla.features.messenger.messages.widgets.ImageMessageView;
import classifieds.yalla.features.messenger.send_message.SendMessageView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.ApiServer;

/** The unread counter and an image in a conversation (jobs.md #86): a buyer's message waits for the user, whose messenger tab shows the server's unread count on signing in; in the conversation the user sends a photo from the gallery, which uploads and is held by the server with the message and shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatImageJobTest {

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
    public void unreadCountAndSentImage() throws Exception {
        PostingPhotosJobTest.devicePhotos();
        String buyer = post("v3/users/login", "{\"email\":\"second@example.com\",\"password\":\"second1234\"}").replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1");
        ChatNoticeJobTest.send(buyer, "v4/message/send", "{\"feedId\":{\"adId\":101,\"userId1\":1001,\"userId2\":1002},\"feedType\":1,"
                + "\"message\":{\"payload\":\"Is the phone still available?\",\"recipient\":1001,\"created\":" + System.currentTimeMillis() / 1000 + "}}");
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller");
        View chats = find(root, "TabMenuView").findViewById(3); // the messenger tab: its badge shows the server's unread message
        settle(root, () -> ReflectionHelpers.<Boolean>getField(chats, "badgeVisible"));
        assertTrue(ReflectionHelpers.<Boolean>getField(chats, "badgeVisible"));
        chats.performClick();
        settleUntil(root, "Second Seller");
        click(root, "Second Seller");
        settle(root, () -> find(root, "ChatContentView") != null && find(root, "SendMessageView") != null);
        ((SendMessageView) find(root, "SendMessageView")).getActionButton().performClick(); // the camera button: the gallery
        settle(root, () -> cells(root).size() == 4);
        tapCell(root, 2);
        clickLast(root, "Send"); // the gallery's own button
        settle(root, () -> messages(buyer).contains("uploads/") && find(root, "ImageMessageView") != null);
        assertTrue(messages(buyer), messages(buyer).contains("uploads/")); // the server holds the message with the uploaded image
        assertNotNull(screen(root), find(root, "ImageMessageView")); // and the conversation shows it
        settle(root, () -> find(root, "ImageMessageView") != null && ReflectionHelpers.getField(find(root, "ImageMessageView"), "sendStatus") == SendStatus.SENT);
        ImageMessageView image = (ImageMessageView) find(root, "ImageMessageView"); // its sent row, rebound with the same fields but a failed send, shows the failure
        float density = image.getResources().getDisplayMetrics().density;
        image.setData(Math.round(ReflectionHelpers.<Integer>getField(image, "imageWidthPx") / density), Math.round(ReflectionHelpers.<Integer>getField(image, "imageHeightPx") / density),
                ReflectionHelpers.<String>getField(image, "msgDate"), ReflectionHelpers.<Boolean>getField(image, "isMyMessage"), SendStatus.FAILED, ReflectionHelpers.<Boolean>getField(image, "seen"));
        assertEquals(SendStatus.FAILED, ReflectionHelpers.getField(image, "sendStatus"));
    }
}
