package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.FavoritesJobTest.tabMenu;
import static start.LoginJobTest.*;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.semantics.*;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Gallery picker (jobs.md #54): on the posting screen a signed-in user opens the full-screen gallery of the device's photos, picks two and adds them to the ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryJobTest {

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

    /** The device's media store: three photos in the camera folder. */
    public static class Photos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {Media._ID, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, Media.DATE_MODIFIED, Media.WIDTH, Media.HEIGHT, Media.SIZE});
            for (int id = 3; id >= 1; id--) cursor.addRow(new Object[] {id, 7, "Camera", 1700000000L + id, 1200, 900, 250000L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void twoPhotosPickedInFullScreenGalleryAreAdded() throws Exception {
        Robolectric.setupContentProvider(Photos.class, "media");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller");
        ((ViewGroup) tabMenu(root).getParent()).findViewById(2).performClick(); // the posting button
        settle(root, () -> cells(root).size() == 5); // camera, the full gallery, the three photos
        tapCell(root, 1);
        settle(root, () -> cells(root).size() == 4); // the full-screen gallery: camera and the three photos
        tapCell(root, 1);
        tapCell(root, 3);
        settle(root, () -> texts(root).contains("2"));
        assertTrue(texts(root).toString(), texts(root).contains("1") && texts(root).contains("2")); // the order of the picks
        clickLast(root, "Add"); // the gallery's own button (the posting screen under it has one too)
        settle(root, () -> cells(root).size() == 5 && texts(root).contains("2"));
        assertEquals(texts(root).toString(), 5, cells(root).size()); // back on the posting screen, both photos picked there
        assertTrue(texts(root).toString(), texts(root).contains("1") && texts(root).contains("2"));
    }

    /** The cells of the photo grid on screen: the topmost lazy grid (the posting screen shows the picked photos' strip below it). */
    static List<SemanticsNode> cells(View root) {
        SemanticsNode grid = null;
        for (SemanticsNode n : nodes(root)) {
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getCollectionInfo()) && (grid == null || n.getBoundsInRoot().getTop() < grid.getBoundsInRoot().getTop())) grid = n;
        }
        return grid == null ? new ArrayList<>() : grid.getChildren();
    }

    /** Taps the last (topmost) node showing text, or its clickable parent. */
    static void clickLast(View root, String text) {
        AccessibilityAction<Function0<Boolean>> last = null;
        for (SemanticsNode node : nodes(root)) {
            if (!String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) continue;
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                AccessibilityAction<Function0<Boolean>> onClick = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                if (onClick != null) { last = onClick; break; }
            }
        }
        if (last == null) throw new AssertionError("nothing clickable shows " + text + ": " + texts(root));
        last.getAction().invoke();
    }

    static void tapCell(View root, int index) throws InterruptedException {
        for (SemanticsNode n = cells(root).get(index); n != null; n = n.getChildren().isEmpty() ? null : n.getChildren().get(0)) {
            AccessibilityAction<Function0<Boolean>> onClick = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            if (onClick != null) { onClick.getAction().invoke(); int[] frames = {0}; settle(root, () -> frames[0]++ == 2); return; }
        }
        throw new AssertionError("cell " + index + " takes no tap");
    }
}
