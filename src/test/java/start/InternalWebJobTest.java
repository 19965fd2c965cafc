/*
 * Opens a rejected own ad from a signed-in profile, taps the link inside its rejection reason, and
 * checks that an in-app web layout loads a URL ending in the how-to-sell path. The link is part of
 * a text that has no click action in the semantics tree. So tap finds that text's layout, works
 * out where the linked words are drawn, and sends a real touch down and up there.
 */
package start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStartTest.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.TextLayoutResult;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** The in-app web page (job 10): the link in a rejected own ad's reason opens the site's how-to-sell page inside the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InternalWebJobTest {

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
    public void rejectionReasonLinkOpensWebPage() throws Exception {
        View root = MyAdsJobTest.signedInProfile();
        PromoteAdJobTest.online();
        MyAdsJobTest.scrollTo(root, "Phone 64 GB, cracked back");
        click(root, "Phone 64 GB, cracked back");
        settleUntil(root, "Reason: The photo shows another item.");
        // tap returns false when no drawn text contains the phrase, so the message names the
        // missing link.
        assertTrue("no link in the reason", tap(root, "The photo shows another item."));
        // The wait covers both the WebView appearing and its shadow recording a loaded URL; the
        // URL is read only after both hold.
        settle(root, () -> find(root, "WebView") != null && shadowOf((WebView) find(root, "WebView")).getLastLoadedUrl() != null);
        String url = shadowOf((WebView) find(root, "WebView")).getLastLoadedUrl();
        assertTrue(url, find(root, "InternalWebLayout") != null && String.valueOf(url).endsWith("/page/how-to-sell"));
    }

    /** Taps the middle of the given part of a text drawn without semantics actions (a ClickableText). */
    static boolean tap(View v, String part) {
        // Children are searched first, depth-first, so the deepest compose root holding the text
        // takes the tap; the first success stops the search.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), part)) return true;
        // Every semantics node of this compose root is checked, not just its top node.
        if (v instanceof ViewRootForTest) for (SemanticsNode n : SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) v).getSemanticsOwner(), true, true)) {
            String text = String.valueOf(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null));
            // Only nodes that can report their text layout are usable, since the layout is what
            // gives a character's position.
            if (!text.contains(part) || !n.getConfig().contains(SemanticsActions.INSTANCE.getGetTextLayoutResult())) continue;
            List<TextLayoutResult> layout = new ArrayList<>();
            // The action fills the given list with the node's current text layout.
            n.getConfig().get(SemanticsActions.INSTANCE.getGetTextLayoutResult()).getAction().invoke(layout);
            String shown = layout.get(0).getLayoutInput().getText().getText();
            // The box is for the character in the middle of the phrase; for example, a
            // 29-character phrase starting at index 8 gives index 8 + 14 = 22.
            Rect box = layout.get(0).getBoundingBox(shown.indexOf(part) + part.length() / 2), at = n.getBoundsInRoot();
            // The box is relative to the text node, so adding the node's bounds in the root gives
            // a point in the root view's coordinates.
            float x = at.getLeft() + (box.getLeft() + box.getRight()) / 2, y = at.getTop() + (box.getTop() + box.getBottom()) / 2;
            long t = SystemClock.uptimeMillis();
            // A down and an up at the same point, 50 ms apart, make a plain tap; no modifier keys
            // are held.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            return true;
        }
        // Reached when neither this view nor any of its descendants shows the phrase.
        return false;
    }
}
