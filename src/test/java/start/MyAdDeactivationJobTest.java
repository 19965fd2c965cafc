package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;
import static start.MyAdsJobTest.*;

import android.view.View;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/** Deactivate my ad (jobs.md #44): the seller deactivates an active ad from its edit page, giving the reason, and puts off the NPS question that follows; the ad leaves the active list and shows under the sold ones, as the server keeps it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAdDeactivationJobTest {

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
    public void deactivatedAdMovesToSold() throws Exception {
        View root = signedInProfile();
        click(root, "Oak dining table with four chairs");
        settle(root, () -> PostingJobTest.find(root, "Deactivate") != null);
        PostingJobTest.find(root, "Deactivate").performClick();
        settle(root, () -> dialog() != null && texts(dialog()).contains("I sold it here"));
        assertTrue(screen(root), texts(dialog()).containsAll(List.of("Why are you deactivating the ad?", "I sold it here", "I sold it elsewhere", "It isn't sold")));
        click(dialog(), "I sold it here");
        settle(root, () -> MyAdEditJobTest.toast().contains("Ad deactivated"));
        settle(root, () -> dialog() != null && texts(dialog()).contains("How likely are you to recommend the app to a friend?")); // the NPS question
        click(dialog(), "Ask me later");
        BooleanSupplier npsClosed = () -> dialog() == null || !texts(dialog()).contains("How likely are you to recommend the app to a friend?");
        settle(root, npsClosed);
        assertTrue(screen(root), npsClosed.getAsBoolean()); // "Ask me later" closes the question
        assertTrue(serverState(), serverState().contains("\"104\":{\"status_id\":8,"));
        settle(root, () -> texts(page(root)).contains("Smartphone 128 GB, like new") && !texts(page(root)).contains("Oak dining table with four chairs"));
        assertFalse(screen(root), texts(page(root)).contains("Oak dining table with four chairs")); // no longer among the active ads

        ((View) PostingJobTest.find(root, "Deactivated").getParent()).performClick(); // the sold tab
        settle(root, () -> { // the reloaded list puts it on top, above the ads shown before
            if (texts(page(root)).contains("Oak dining table with four chairs")) return true;
            PostingJobTest.scrollUp(page(root));
            return false;
        });
        assertTrue(screen(root), texts(page(root)).containsAll(List.of("Oak dining table with four chairs", "Tablet 10 inch with cover")));
    }
}
