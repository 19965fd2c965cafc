package start;

import static org.junit.Assert.assertTrue;
import static start.AppStartTest.*;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lalafo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ApiServer;

/** The screens within a few touches of the start, laid out on a phone of 360 by 740 dp and reached by touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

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

    /**
     * The program's first start on a phone of 360 by 740 dp, by touch: the country and its language, the home feed, the
     * profile tab's login, the own profile, the chats tab and the posting button. Each control touched shows whole on
     * the screen, and each view of the app's layouts that shows has a size and lies on the screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void walkFromStartByTouchOnPhoneScreen() throws Exception {
        View root = start();
        settleUntil(root, "kg.market.example");
        touch(root, "kg.market.example");
        settleUntil(root, "English (UK)");
        touch(root, "English (UK)");
        settleUntil(root, "Smartphone 128 GB, like new");
        laidOut(root, root);
        View profileTab = LoginJobTest.profileTab(root);
        touchUntil(root, profileTab, () -> texts(root).contains("Log in"));
        LoginJobTest.settleUntilLogin(root);
        LoginJobTest.type(root, 0, "demo@example.com");
        LoginJobTest.type(root, 1, "demo1234");
        touch(root, "Log in");
        settle(root, () -> shows(root, "TabLayout")); // the own profile's tabs of ads
        assertTrue(texts(root).toString(), shows(root, "TabLayout"));
        laidOut(root, root);
        View tabMenu = root.findViewById(R.id.tab_menu_container);
        touchUntil(root, tabMenu.findViewById(3), () -> root.findViewById(R.id.filter_list) != null); // the chats tab
        settle(root, () -> { // its filters as they load
            ViewGroup filters = root.findViewById(R.id.filter_list);
            return filters.isShown() && filters.getChildCount() > 0;
        });
        View filters = root.findViewById(R.id.filter_list);
        assertTrue("no chat filters", filters != null && filters.isShown());
        laidOut(root, root);
        View posting = tabMenu.findViewById(2);
        touchUntil(root, posting, () -> !posting.isShown() || texts(root).contains("New ad")); // the posting button
        settleUntil(root, "New ad");
        assertTrue(texts(root).toString(), texts(root).contains("New ad"));
    }

    /** Once the screen's pending layout has run, each shown view of the app's own ids has a size, on the screen. */
    private static void laidOut(View root, View view) throws InterruptedException {
        settle(root, () -> !root.isLayoutRequested());
        laidOut(view);
    }

    /** Each shown view of the app's own ids has a size, and lies on the screen unless a list or pager scrolls it. */
    private static void laidOut(View view) {
        if (!view.isShown()) return;
        if (view.getId() >>> 24 == 0x7f) {
            String name = view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " is " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(name + " is off the screen", view.getGlobalVisibleRect(new Rect()));
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView) && !(view instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) laidOut(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Touches the view until done, again each round while a screen's change still holds touches back. */
    private static void touchUntil(View root, View view, BooleanSupplier done) throws InterruptedException {
        settle(root, () -> {
            if (done.getAsBoolean()) return true;
            touch(root, view);
            return false;
        });
    }

    /** A finger's tap on the middle of a view that shows whole. */
    private static void touch(View root, View view) {
        Rect shown = new Rect();
        assertTrue(view + " does not show whole: " + shown,
                view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight());
        tap(root, shown.exactCenterX(), shown.exactCenterY());
    }

    /** A finger's tap on the middle of the Compose node that shows the text, which lies on the screen with a size. */
    private static void touch(View root, String text) {
        for (SemanticsNode node : nodes(root)) {
            Object shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (!String.valueOf(shown).contains(text)) continue;
            androidx.compose.ui.geometry.Rect at = node.getBoundsInWindow();
            assertTrue(text + " is not on the screen: " + at, at.getWidth() > 0 && at.getHeight() > 0
                    && at.getLeft() >= 0 && at.getTop() >= 0 && at.getRight() <= root.getWidth() && at.getBottom() <= root.getHeight());
            tap(root, (at.getLeft() + at.getRight()) / 2, (at.getTop() + at.getBottom()) / 2);
            return;
        }
        throw new AssertionError("nothing shows " + text + ": " + texts(root));
    }

    private static void tap(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
