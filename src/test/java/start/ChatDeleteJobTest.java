package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.dialog;
import static start.AdComplaintJobTest.screen;
import static start.AppStartTest.*;

import android.view.View;
import classifieds.yalla.shared.dialog.alert.AlertDialogLayout;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Deleting one's own message (jobs.md #86): a long press on it in the conversation, Delete, then Remove in the confirmation; the conversation shows it deleted, and so does the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatDeleteJobTest {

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
    public void ownMessageIsDeleted() throws Exception {
        View root = startInCountry();
        ChatBlockJobTest.openConversationWithSeller(root);
        settle(root, () -> find(root, "ChatContentView") != null && row(root, "Is it still for sale?") != null);
        row(root, "Is it still for sale?").performLongClick(); // the message's actions
        settle(root, () -> shown("Delete") != null);
        assertNotNull(screen(root), shown("Delete"));
        shown("Delete").performClick();
        settle(root, () -> shown("Remove") != null); // the confirmation
        assertEquals(screen(root), "Delete the message?", String.valueOf(((AlertDialogLayout) find(dialog(), "AlertDialogLayout")).getTitleTextViewCell().getText()));
        shown("Remove").performClick();
        settle(root, () -> row(root, "Message deleted") != null && messages().contains("\"is_deleted\":true"));
        assertNotNull(screen(root), row(root, "Message deleted")); // the conversation shows it deleted
        assertNull(screen(root), row(root, "Is it still for sale?"));
        String kept = messages(); // the seller's app reads it deleted from the server
        assertTrue(kept, kept.contains("\"is_deleted\":true"));
    }

    /** The conversation's row (a message) showing text, or null. */
    static View row(View root, String text) {
        View list = find(find(root, "ChatContentView"), "RecyclerListView");
        ArrayList<View> found = new ArrayList<>();
        if (list != null) list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) return null;
        View v = found.get(0);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** The shown dialog's view with text, or null. */
    static View shown(String text) {
        ArrayList<View> found = new ArrayList<>();
        if (dialog() != null) dialog().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The conversation's messages as the server holds them, read by the seller's app. */
    static String messages() {
        try {
            String seller = WalletAutoRefillJobTest.post("v3/users/login", "{\"email\":\"second@example.com\",\"password\":\"second1234\"}").replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1");
            return ChatNoticeJobTest.send(seller, "v4/message/retrieve", "{\"feedId\":{\"adId\":102,\"userId1\":1001,\"userId2\":1002},\"feedType\":1}");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
