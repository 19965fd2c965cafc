package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.BuyerBonusJobTest.showing;
import static start.FavoritesJobTest.tabMenu;
import static start.LoginJobTest.*;

import android.view.View;
import android.view.ViewGroup;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Supplier flow (jobs.md #58-#60): in Ukraine the posting button opens the supplier bonus page; its request button plays the server's stories, which end back on the page, its link lists the server's delivery methods, and a method's form, filled and sent, shows the order the server keeps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupplierJobTest {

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
    public void postingInUkraineLeadsToStoriesAndDeliveryMethods() throws Exception {
        View root = start();
        settleUntil(root, "ua.market.example");
        click(root, "ua.market.example");
        settleUntil(root, "English (UK)");
        click(root, "English (UK)");
        settleUntil(root, "What are you looking for?");
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller");
        ((ViewGroup) tabMenu(root).getParent()).findViewById(2).performClick(); // the posting button
        settleUntil(root, "Get bonuses for your items");
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("Send your first parcel of items", "How to hand over items")));

        click(root, "Submit a request");
        settleUntil(root, "Hand over what you no longer need"); // the first story, then the second
        assertTrue(texts(root).toString(), texts(root).contains("Step 1"));
        settle(root, () -> texts(root).contains("Get bonuses for your items")); // the stories end back on the page
        assertTrue(texts(root).toString(), texts(root).contains("Get bonuses for your items"));

        click(root, "What is an item without defects?");
        settleUntil(root, "Courier pickup");
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("Courier pickup", "Drop-off at a post office", "How to pack the items")));

        click(root, "Courier pickup"); // its delivery form, filled and sent
        settleUntil(root, "Where should the courier collect your parcel?");
        type(root, 0, "Khreshchatyk 1, Kyiv");
        type(root, 1, "3");
        click(root, "Send request");
        settle(root, () -> showing(root, "Done") != null); // the thank-you sheet
        View thanks = showing(root, "Done");
        assertNotNull("no thank-you page: " + texts(root), thanks);
        assertTrue(texts(thanks).toString(), String.join(" ", texts(thanks)).contains("Pickup address: Khreshchatyk 1, Kyiv. Number of items: 3."));
        try (InputStream in = new URL(server.baseUrl() + "_stubs/state").openStream()) {
            String state = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(state, state.contains("\"method\":\"courier\",\"values\":{\"Pickup address\":\"Khreshchatyk 1, Kyiv\",\"Number of items\":\"3\"}"));
        }
    }
}
