package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.*;
import static start.AppStartTest.*;
import static start.FavoritesJobTest.tabMenu;
import static start.CartJobTest.scrollUntil;
import static start.LoginJobTest.*;

import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import classifieds.yalla.shared.dialog.alert.AlertDialogLayout;
import classifieds.yalla.shared.widgets.toolbar.ToolbarPopupButton;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Report a user (jobs.md #32): from the seller's profile, reached from their ad, a signed-in user reports the seller; the server keeps the complaint. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserComplaintJobTest {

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
    public void sellerReportedFromTheirProfileReachesServer() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller"); // the login returns to the profile tab it started from
        ((ViewGroup) tabMenu(root)).findViewById(0).performClick(); // the home tab
        scrollUntil(root, "Laptop 15 inch, 16 GB RAM"); // an ad of the second seller
        click(root, "Laptop 15 inch, 16 GB RAM");
        settle(root, () -> {
            View page = find(root, "RecyclerListView");
            if (page != null) page.scrollBy(0, 300);
            return find(root, "AdPageUserView") != null;
        });
        find(root, "AdPageUserView").performClick(); // the seller's profile
        settle(root, () -> { // the profile has loaded: the seller's name shows
            ArrayList<View> name = new ArrayList<>();
            root.findViewsWithText(name, "Second Seller", View.FIND_VIEWS_WITH_TEXT);
            return !name.isEmpty() && find(root, "ToolbarPopupButton") != null;
        });
        ToolbarPopupButton more = (ToolbarPopupButton) find(root, "ToolbarPopupButton");
        more.performClick(); // its menu: report this user
        more.getMenu().performIdentifierAction(com.lalafo.R.id.action_report, 0);
        settleUntil(root, "Spam");
        assertTrue(screen(root), texts(root).contains("Spam"));
        click(root, "Spam");
        settle(root, () -> enabled(root, "Send"));
        click(root, "Send");
        settle(root, () -> dialog() != null && find(dialog(), "AlertDialogLayout") != null); // the thank-you dialog
        assertEquals(screen(root), "Thank you! We will look into it.", String.valueOf(((AlertDialogLayout) find(dialog(), "AlertDialogLayout")).getMessageTextViewCell().getText()));
        String state = serverState(); // the complaint: about user 1002, reason spam, from user 1001
        assertTrue(state, state.contains("\"to_user_id\":1002") && state.contains("\"complaint_reason\":1") && state.contains("\"from_user_id\":1001"));
    }
}
