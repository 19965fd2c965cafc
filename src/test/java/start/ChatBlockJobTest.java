package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.screen;
import static start.AppStartTest.*;
import static start.CartJobTest.scrollUntil;
import static start.FavoritesJobTest.tabMenu;
import static start.LoginJobTest.*;
import static start.WalletAutoRefillJobTest.get;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import classifieds.yalla.shared.widgets.toolbar.ToolbarPopupButton;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/** The chat's menu (jobs.md #86): in a conversation the user blocks the other user; the menu then offers to unblock, and the server keeps the block. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatBlockJobTest {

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
    public void blockFromTheConversationIsKept() throws Exception {
        View root = startInCountry();
        openConversationWithSeller(root);
        settle(root, () -> find(root, "ChatContentView") != null && find(root, "ToolbarPopupButton") != null);
        ToolbarPopupButton more = (ToolbarPopupButton) find(root, "ToolbarPopupButton");
        assertEquals("Block user", blockTitle(root));
        more.performClick(); // its menu: block user
        more.getMenu().performIdentifierAction(com.lalafo.R.id.action_block, 0);
        settle(root, () -> get("v4/user/blocked-list").equals("[1002]") && "Unblock user".equals(blockTitle(root)));
        assertEquals("[1002]", get("v4/user/blocked-list")); // the server's list of blocked users
        assertEquals(screen(root), "Unblock user", blockTitle(root)); // the menu now offers to unblock
    }

    /** Logs in as the demo user, writes to the laptop's seller from its ad page and opens that conversation from the messenger tab. */
    static void openConversationWithSeller(View root) throws Exception {
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller");
        ((ViewGroup) tabMenu(root)).findViewById(0).performClick(); // the home tab
        scrollUntil(root, "Laptop 15 inch, 16 GB RAM"); // a conversation with its seller starts from the ad page
        click(root, "Laptop 15 inch, 16 GB RAM");
        settle(root, () -> find(root, "SendMessageView") != null);
        ViewGroup bar = (ViewGroup) find(root, "SendMessageView");
        ((EditText) find(bar, "EditText")).setText("Is it still for sale?");
        find(bar, "ImageView").performClick();
        settle(root, () -> ShadowToast.getLatestToast() != null);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(root, () -> find(root, "TabMenuView") != null);
        find(root, "TabMenuView").findViewById(3).performClick(); // the messenger tab
        settleUntil(root, "Second Seller");
        click(root, "Second Seller"); // the conversation
    }

    /** The title of the conversation menu's block row. */
    static String blockTitle(View root) {
        View more = find(root, "ToolbarPopupButton");
        return more == null ? null : String.valueOf(((ToolbarPopupButton) more).getMenu().findItem(com.lalafo.R.id.action_block).getTitle());
    }
}
