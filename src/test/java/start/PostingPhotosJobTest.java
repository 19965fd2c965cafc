package start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStartTest.*;
import static start.FavoritesJobTest.tabMenu;
import static start.GalleryJobTest.*;
import static start.LoginJobTest.*;
import static start.PostingJobTest.tap;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Posting with photos (jobs.md #50, #54): a signed-in user picks two of the device's photos for a new ad; they upload to the server, and the posted ad carries both. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostingPhotosJobTest {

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

    static int uploads() {
        try {
            return ((Number) SignUpJobTest.state(server).get("uploads")).intValue();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickedPhotosUploadAndGoWithTheAd() throws Exception {
        devicePhotos();
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller");
        ((ViewGroup) tabMenu(root).getParent()).findViewById(2).performClick(); // the posting button
        settle(root, () -> cells(root).size() == 5);
        tapCell(root, 1); // the full-screen gallery
        settle(root, () -> cells(root).size() == 4);
        tapCell(root, 1);
        tapCell(root, 3);
        settle(root, () -> texts(root).contains("2"));
        clickLast(root, "Add");
        settle(root, () -> uploads() == 2); // both photos reach the server
        assertEquals(2, uploads());

        type(root, 0, "Camping lantern, two photos");
        settleUntil(root, "Camping lantern, two photos");
        click(root, "Add");
        tap(root, "Electronics");
        tap(root, "Phones");
        settle(root, () -> PostingJobTest.find(root, "Price *") != null);
        ((EditText) PostingJobTest.find(root, "")).setText("900");
        tap(root, "Next");
        tap(root, "Publish");
        settle(root, () -> PostingJobTest.thankYou() != null);
        assertNotNull("no thank-you page: " + texts(root), PostingJobTest.thankYou());
        Map<String, Object> posted = null; // the server's ad: both photos, the first served as an image
        for (Object ad : ((Map<String, Object>) SignUpJobTest.state(server).get("ads_by_id")).values()) {
            if ("Camping lantern, two photos".equals(((Map<String, Object>) ad).get("title"))) posted = (Map<String, Object>) ad;
        }
        assertNotNull(posted);
        List<Map<String, Object>> images = (List<Map<String, Object>>) posted.get("images");
        assertEquals(images.toString(), 2, images.size());
        try (InputStream in = new URL((String) images.get(0).get("original_url")).openStream()) {
            BufferedImage sent = ImageIO.read(in);
            assertNotNull(sent);
            assertTrue(sent.getWidth() + " px wide", sent.getWidth() <= 1200); // a photo 2500 px wide is cut down to the upload limit
        }
    }

    /** Three photos on the device, as the media store serves them, and the permission to read them. */
    static void devicePhotos() throws java.io.IOException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Photos.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        for (int id = 1; id <= 3; id++) { // the photos' contents, as the media store serves them
            BufferedImage photo = new BufferedImage(id == 2 ? 400 : 2500, 300, BufferedImage.TYPE_INT_RGB); // the first and last wider than uploads may be
            photo.getGraphics().fillRect(0, 0, 100 * id, 300);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(photo, "jpg", jpeg);
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id), () -> new ByteArrayInputStream(jpeg.toByteArray()));
        }
    }
}
