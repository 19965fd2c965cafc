package start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.ApiServer;

/**
 * The program's start, the way the launcher starts it, against the stub API server: the country screen on a first
 * start, then, once a country and its language are picked, the tab menu with the home feed listing the server's ads;
 * an ad tapped there opens its page,
 * which scrolls down to its end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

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
    public void firstStartPicksCountryThenShowsHomeFeedAdsAndOpensOne() throws Exception {
        View root = start();
        settleUntil(root, "kg.market.example");
        assertTrue(texts(root).toString(), texts(root).contains("Choose country"));

        click(root, "kg.market.example");
        settleUntil(root, "English (UK)");
        click(root, "English (UK)");
        settleUntil(root, "Smartphone 128 GB, like new");
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Smartphone 128 GB, like new"));

        click(root, "Smartphone 128 GB, like new");
        settle(root, () -> shows(root, "PriceAndTitleView"));
        assertTrue("the ad page lists no price and title", shows(root, "PriceAndTitleView"));
        settle(root, () -> { // the user scrolls down to the page's end, the rating prompt
            if (texts(root).contains("How do you like the app?")) return true;
            View page = find(root, "RecyclerListView");
            if (page != null) page.scrollBy(0, 300);
            return false;
        });
        assertTrue(texts(root).toString(), texts(root).contains("How do you like the app?"));
    }

    /** A first start with the country and its language picked: the tab menu on the home feed. */
    static View startInCountry() throws Exception {
        View root = start();
        settleUntil(root, "kg.market.example");
        click(root, "kg.market.example");
        settleUntil(root, "English (UK)");
        click(root, "English (UK)");
        settleUntil(root, "Smartphone 128 GB, like new");
        return root;
    }

    static View start() throws Exception {
        return Robolectric.buildActivity(
                Class.forName("classifieds.yalla.features.main.AppActivity").asSubclass(Activity.class),
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get().getWindow().getDecorView();
    }

    static View find(View view, String className) {
        if (view.getClass().getSimpleName().equals(className) && view.isShown()) return view;
        View found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) found = find(((ViewGroup) view).getChildAt(i), className);
        return found;
    }

    static boolean shows(View view, String className) {
        if (view.getClass().getSimpleName().equals(className) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), className)) return true;
        }
        return false;
    }

    /** Lets the main looper, the app's background work and Compose's frames run until the text shows. */
    static void settleUntil(View root, String text) throws InterruptedException {
        settle(root, () -> texts(root).contains(text));
    }

    /**
     * Up to 40 rounds of half a second of the main looper's time, within a minute of the test's own time: a screen that
     * keeps posting work (an endless animation) ends a round early instead of holding the test.
     */
    static void settle(View root, BooleanSupplier done) throws InterruptedException {
        Bitmap frame = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        long deadline = System.currentTimeMillis() + 60_000;
        for (int i = 0; i < 40 && System.currentTimeMillis() < deadline && !done.getAsBoolean(); i++) {
            idleMainLooper(500, Math.min(deadline, System.currentTimeMillis() + 5_000));
            root.draw(new Canvas(frame));
            Thread.sleep(100);
        }
    }

    /** Runs the main looper's tasks one at a time through the next millis of its clock, or until the wall-clock time until. */
    private static void idleMainLooper(long millis, long until) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        while (System.currentTimeMillis() < until) {
            Duration next = looper.getNextScheduledTaskTime();
            if (looper.isIdle() && (next.isZero() || next.toMillis() > end)) break;
            looper.runOneTask();
        }
        if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(end - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    static void click(View root, String text) {
        for (SemanticsNode node : nodes(root)) {
            if (!String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) continue;
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                AccessibilityAction<Function0<Boolean>> onClick = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                if (onClick != null && onClick.getAction() != null) {
                    onClick.getAction().invoke();
                    return;
                }
            }
        }
        throw new AssertionError("nothing clickable shows " + text + ": " + texts(root));
    }

    /** The back key, pressed and let go. */
    static void back(View root) {
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(root)) {
            Object value = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (value instanceof List) for (Object text : (List<?>) value) texts.add(text.toString());
        }
        return texts;
    }

    static List<SemanticsNode> nodes(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        if (view instanceof ViewRootForTest) {
            nodes.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) nodes.addAll(nodes(group.getChildAt(i)));
        }
        return nodes;
    }
}
