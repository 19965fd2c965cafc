/*
 * Runs as a single test whose static setup starts the stub server and records its base URL before
 * the activity is built. start() then builds the intent, drives the activity through setup, plays
 * each tap once its text shows, waits, and writes the outputs. dump() walks the view tree
 * depth-first and calls name() for views that carry a resource id.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ApiServer;

/**
 * The start command (tools/start.sh), not a test: surefire runs it only when it is named. It starts the stub API
 * server, launches App and AppActivity under Robolectric with the launcher intent, or with a link as a VIEW intent
 * when -Dstart.link is given, taps the texts in -Dstart.taps ("|" between them) one after the other as each shows,
 * lets the screen settle, and writes screenshot.png and screen.txt (the views and the Compose texts on screen) to
 * -Dstart.out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /**
     * Shared between the class-level setup and teardown, so it lives as long as the one test.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        // Set before any activity exists, so the app sees it from its first request.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // An empty link, the default, selects the launcher intent below.
        String link = System.getProperty("start.link", "");
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Class<? extends Activity> launcher = Class.forName("classifieds.yalla.features.main.AppActivity").asSubclass(Activity.class);
        // setup() carries the activity through create, start, resume and visible, so the window
        // has a laid-out decor view.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        // The pipe is escaped because split takes a regex; "Home|Cars" gives two taps in that
        // order, while an unset property gives one empty string.
        for (String tap : System.getProperty("start.taps", "").split("\\|")) {
            if (tap.isEmpty()) continue;
            // Each tap waits for its text first, so a later tap can target a screen that an
            // earlier tap opened.
            AppStartTest.settleUntil(root, tap);
            AppStartTest.click(root, tap);
        }
        AppStartTest.settle(root, () -> false); // nothing to wait for: the whole wait
        // Clamped to at least 1 by 1, because createBitmap rejects a zero width or height if the
        // layout has no size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screenshot.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter text = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            dump(root, "", text);
        }
        System.out.println("Start output: " + out.getAbsolutePath());
    }

    private static void dump(View view, String indent, PrintWriter text) {
        // A view that is not VISIBLE is left out together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only a set, positive id is named; other views get no id suffix.
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? " #" + name(view) : "";
        String shown = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        text.println(indent + view.getClass().getSimpleName() + id + shown);
        // A Compose root holds no child views for its texts, so its semantics texts are listed
        // under it instead.
        if (view instanceof ViewRootForTest) {
            List<SemanticsNode> nodes = SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true);
            for (SemanticsNode node : nodes) {
                Object texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
                if (texts != null) text.println(indent + "  text " + texts);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", text);
        }
    }

    /**
     * Falls back to the numeric id when the resource lookup throws, e.g. for ids made at run time.
     */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }
}
