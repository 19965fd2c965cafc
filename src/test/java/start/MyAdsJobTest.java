package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import ad.renderer.MyAdRendererComposeModel;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import app.alert.screen.AlertListBottomSheetScreen;
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogBundle;
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogRowModel;
import classifieds.yalla.shared.activity.ConductorBaseActivity;
import com.lalafo.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** The seller's own ads (jobs.md #69, #36, #37): the profile tab's lists of the signed-in user's active and sold ads, and the my-ad pages its ads open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAdsJobTest {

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
    public void myAdListsShowActiveAndSoldAds() throws Exception {
        View root = signedInProfile();
        ViewPager pager = (ViewPager) find(root, "ViewPager");
        scrollTo(root, "Smartphone 128 GB, like new");
        List<String> active = texts(page(pager)); // the server's active ads of the seller, none of the sold ones
        assertTrue(active.toString(), active.containsAll(List.of("Oak dining table with four chairs", "Smartphone 128 GB, like new")));
        assertFalse(active.toString(), active.contains("Tablet 10 inch with cover") || active.contains("Laptop 15 inch, 16 GB RAM"));

        ((View) PostingJobTest.find(root, "Deactivated").getParent()).performClick(); // the sold tab
        settle(root, () -> texts(page(pager)).contains("Tablet 10 inch with cover"));
        List<String> sold = texts(page(pager));
        assertTrue(sold.toString(), sold.containsAll(List.of("Tablet 10 inch with cover", "Bookshelf, five shelves")));
        assertFalse(sold.toString(), sold.contains("Oak dining table with four chairs"));
        // a row rebuilt with another display flag is a changed row, so the list binds it again
        assertNotEquals(new MyAdRendererComposeModel().id(1).setMyProfileFeed(true), new MyAdRendererComposeModel().id(1).setMyProfileFeed(false));
    }

    @Test
    public void freedomAdOpensMyAdPage() throws Exception {
        View root = signedInProfile();
        scrollTo(root, "Children's winter jacket, size 110");
        click(root, "Children's winter jacket, size 110");
        settle(root, () -> find(root, "MyAdPageLayout") != null && views(root, new ArrayList<>()).contains("Warm, for a family that needs it."));
        assertNotNull(find(root, "MyAdPageLayout"));
        assertTrue(views(root, new ArrayList<>()).toString(), views(root, new ArrayList<>()).contains("Warm, for a family that needs it."));

        // An ad's options sheet over the page, opened by the app's router as the options button does: back closes the sheet only.
        Context c = find(root, "MyAdPageLayout").getContext();
        while (!(c instanceof ConductorBaseActivity)) c = ((ContextWrapper) c).getBaseContext();
        ((ConductorBaseActivity) c).getRouter().navigateToScreen(new AlertListBottomSheetScreen(new AlertListBottomSheetDialogBundle(null, 617,
                List.of(new AlertListBottomSheetDialogRowModel(1, "Edit", R.color.black, R.drawable.ic_options_menu, R.color.black)))));
        settle(root, () -> AdComplaintJobTest.dialog() != null && texts(AdComplaintJobTest.dialog()).contains("Edit"));
        back(AdComplaintJobTest.dialog());
        settle(root, () -> AdComplaintJobTest.dialog() == null);
        assertNotNull(AdComplaintJobTest.screen(root), find(root, "MyAdPageLayout"));
    }

    @Test
    public void rejectedAdShowsServersReason() throws Exception {
        View root = signedInProfile();
        scrollTo(root, "Phone 64 GB, cracked back");
        click(root, "Phone 64 GB, cracked back");
        settleUntil(root, "Reason: The photo shows another item.");
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("Ad rejected", "Reason: The photo shows another item.", "Post a new ad")));
    }

    /** Scrolls the list on screen down until the text shows. */
    static void scrollTo(View root, String text) throws InterruptedException {
        settle(root, () -> {
            if (texts(root).contains(text)) return true;
            View list = find(page(root), "EpoxyRecyclerView");
            if (list != null) list.scrollBy(0, 200);
            return false;
        });
    }

    /** Signs in as the demo seller and opens the profile tab on the list of their active ads. */
    static View signedInProfile() throws Exception {
        View root = start(); // a later test of this class starts with the country already chosen
        settle(root, () -> texts(root).contains("kg.market.example") || texts(root).contains("Smartphone 128 GB, like new"));
        if (texts(root).contains("kg.market.example")) {
            click(root, "kg.market.example");
            settleUntil(root, "English (UK)");
            click(root, "English (UK)");
        }
        settleUntil(root, "Smartphone 128 GB, like new");
        profileTab(root).performClick();
        settle(root, () -> loginShown(root) || texts(root).contains("Demo Seller"));
        if (texts(root).contains("Log in")) {
            type(root, 0, "demo@example.com");
            type(root, 1, "demo1234");
            click(root, "Log in");
            settle(root, () -> !texts(root).contains("Log in"));
            profileTab(root).performClick();
        }
        settleUntil(root, "Oak dining table with four chairs");
        return root;
    }

    /** The page on screen of the profile's pager. */
    static View page(View root) {
        return page((ViewPager) find(root, "ViewPager"));
    }

    static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        throw new AssertionError("no page on screen");
    }
}
