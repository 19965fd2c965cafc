/*
 * Walks a business user through adding a photo album and checks the result both on the stub server
 * and in the app. Before the app starts, a content provider serves three generated JPEGs as the
 * device's images, and the read-images permissions are granted. The test signs in, opens the
 * profile editor's gallery, adds two photos, names the album and describes a photo, then saves.
 * state() reads the server's stored state, which the test uses both to wait on uploads and to
 * assert the saved album. edits, tap and addAlbum find their targets by walking the live view tree
 * or the Compose semantics nodes.
 */
package start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStartTest.*;
import static start.GalleryJobTest.*;
import static start.LoginJobTest.*;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import kotlin.jvm.functions.Function0;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Photo gallery (jobs.md #73): a business user adds an album from the profile editor's photo gallery: two of the device's photos upload, the album with its name and a photo's description is kept by the server and shows on the profile tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotogalleryJobTest {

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
    @SuppressWarnings("unchecked")
    public void albumWithTwoPhotosIsSavedAndShowsOnProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Photos.class, "media");
        // Both read permissions are granted up front, so the gallery can list images without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        for (int id = 1; id <= 3; id++) {
            BufferedImage photo = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
            // Photo id fills a left band 100 × id pixels wide (100, 200, 300 of 400), so the three
            // images differ.
            photo.getGraphics().fillRect(0, 0, 100 * id, 300);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(photo, "jpg", jpeg);
            // Each id gets its own content URI under the external images table; the supplier
            // builds a fresh stream on every read, so a photo can be opened more than once.
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id), () -> new ByteArrayInputStream(jpeg.toByteArray()));
        }
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "corner@example.com");
        type(root, 1, "corner1234");
        click(root, "Log in");
        settle(root, () -> !texts(root).contains("Log in"));
        profileTab(root).performClick();
        settleUntil(root, "Corner Shop");
        click(root, "Edit profile");
        settleUntil(root, "Photo gallery");
        click(root, "Photo gallery");
        settleUntil(root, "A photo gallery of your work");
        addAlbum(root).getAction().invoke(); // the gallery row's "+" box opens a new album
        settle(root, () -> views(root, new ArrayList<>()).contains("Add photo"));
        tap(root, "Add photo");
        settle(root, () -> cells(root).size() == 4); // the full-screen gallery
        tapCell(root, 1);
        tapCell(root, 3);
        settle(root, () -> texts(root).contains("2"));
        clickLast(root, "Add");
        // The upload count comes from the server, so the wait passes only after both photos reach
        // it, not just when the screen changes.
        settle(root, () -> views(root, new ArrayList<>()).contains("Cover photo") && uploads() == 2); // both photos upload
        // settle calls the condition until it is true, so the counter counts its calls. The check
        // below is true on the fifth call (0 through 4) and leaves the counter at 5.
        int[] frames = {0};
        settle(root, () -> frames[0]++ == 4);
        List<EditText> fields = edits(root, new ArrayList<>()); // the album's name, then each photo's description
        fields.get(0).setText("Shop window");
        fields.get(1).setText("The front at night");
        // The counter goes on from 5, so this waits four more calls (5, 6, 7, 8) for the typed
        // text to take effect before saving.
        settle(root, () -> frames[0]++ == 8);
        tap(root, "Save");
        settle(root, () -> !((List<?>) state().get("galleries")).isEmpty() && texts(root).contains("Edit profile"));

        // get(0) is this album only if the server held no galleries before the test.
        Map<String, Object> album = ((List<Map<String, Object>>) state().get("galleries")).get(0);
        assertEquals("Shop window", album.get("title"));
        List<Map<String, Object>> photos = (List<Map<String, Object>>) album.get("photos");
        assertEquals(2, photos.size());
        // The first field after the name belongs to the first uploaded photo, which keeps the
        // description.
        assertEquals("The front at night", photos.get(0).get("description"));
        click(root, "Edit profile"); // the album shows in the profile's photo gallery
        settleUntil(root, "Photo gallery");
        click(root, "Photo gallery");
        settleUntil(root, "Shop window");
        assertTrue(texts(root).toString(), texts(root).contains("Shop window"));
    }

    /**
     * Wraps the checked exception in an AssertionError, so callers, including lambdas given to
     * settle, need no throws clause.
     */
    static Map<String, Object> state() {
        try {
            return SignUpJobTest.state(server);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Photos uploaded to the server. */
    static int uploads() {
        // Going through Number accepts the count whether the state map holds it as an Integer or a
        // Long.
        return ((Number) state().get("uploads")).intValue();
    }

    /** Adds the shown text fields (views) to out. */
    static List<EditText> edits(View v, List<EditText> out) {
        // Visits views depth-first in child order, so list indexes follow the layout's order; a
        // view is added only if it is shown.
        if (v instanceof EditText && v.isShown()) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) edits(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Taps the shown view that reads text. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the given words, ignoring case, so a longer
        // label can match too.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first shown match is clicked; hidden matches are skipped.
        for (View v : found) if (v.isShown()) { v.performClick(); return; }
        throw new AssertionError("no view shows " + text + ": " + views(root, new ArrayList<>()));
    }

    /** The click of the gallery row's first item, the box that adds an album (an icon, no text). */
    static AccessibilityAction<Function0<Boolean>> addAlbum(View root) {
        for (SemanticsNode n : nodes(root)) {
            SemanticsNode parent = n.getParent();
            // The add box is found by shape, not text: a clickable node whose parent scrolls
            // horizontally. The first such node that nodes() yields wins.
            if (parent != null && parent.getConfig().contains(SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange()) && n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()))
                return n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        }
        throw new AssertionError("no add box: " + texts(root));
    }
}
