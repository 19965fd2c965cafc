package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.*;
import static start.AppStartTest.*;
import static start.GalleryJobTest.*;
import static start.MyAdEditJobTest.toast;
import static start.MyAdsJobTest.*;

import android.view.View;
import classifieds.yalla.features.ad.page.widget.AdImagesContainerView;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/**
 * Edit the photos of my ad (jobs.md #42): the edit page's photo button opens the picker; a device photo added there is
 * uploaded and saved with the ad. A class of its own: Compose's main-thread dispatcher is process-wide, and a message
 * of it that Robolectric drops from the looper at the end of an earlier test leaves it stalled, so a picker opened in a
 * later test of the same JVM never recomposes (its grids stay empty).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotosJobTest {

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
    public void photoAddedOnTheEditPageIsSaved() throws Exception {
        PostingPhotosJobTest.devicePhotos();
        View root = signedInProfile();
        scrollTo(root, "Scooter 125cc");
        click(root, "Scooter 125cc"); // the ad's edit page
        settle(root, () -> find(root, "AdImagesContainerView") != null);
        ((AdImagesContainerView) find(root, "AdImagesContainerView")).getEditBtn().performClick(); // the photos' edit button
        settle(root, () -> cells(root).size() == 2); // the ad's photo and the add button
        tapCell(root, 1);
        settle(root, () -> cells(root).size() == 4); // the full-screen gallery: camera and the three photos
        tapCell(root, 1);
        clickLast(root, "Add");
        int[] frames = {0};
        settle(root, () -> cells(root).size() == 3 && serverState().contains("\"uploads\":1") && ++frames[0] > 3); // both photos, the new one uploaded
        clickLast(root, "Save");
        settle(root, () -> find(root, "ToolbarTextButton") != null && !texts(root).contains("Gallery")); // back on the edit page
        find(root, "ToolbarTextButton").performClick(); // save
        settle(root, () -> toast().contains("Changes saved"));
        assertEquals(screen(root), "[Changes saved]", toast());
        String images = String.valueOf(((Map<?, ?>) ((Map<?, ?>) SignUpJobTest.state(server).get("ads_by_id")).get("105")).get("images"));
        assertTrue(images, images.contains("scooter-105-a") && images.contains("/uploads/")); // the ad's photo and the new one
    }
}
