/*
 * Starting from the profile screen that MyAdsJobTest.signedInProfile returns, the test opens the
 * seller's Freedom ad and fires the edit menu action until the comment form shows. It then fills
 * in a comment, sends it, and checks both the toast and the server's stored state. The finding,
 * menu, screen-dump and state helpers come from the other test classes it imports statically.
 */
package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.*;
import static start.AppStartTest.*;
import static start.MyAdsJobTest.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Comments on a Freedom ad (jobs.md #46): the seller's edit on their Freedom ad's page opens the comment form for its item, and the server keeps the comment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreedomCommentJobTest {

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
    public void commentOnFreedomItemIsKept() throws Exception {
        View root = signedInProfile();
        scrollTo(root, "Children's winter jacket, size 110");
        click(root, "Children's winter jacket, size 110");
        settle(root, () -> find(root, "MyAdPageLayout") != null);
        // menuAction is fired on every settle pass until the form exists, because a single early
        // call may come before the page is ready for it; returning true ends the loop.
        settle(root, () -> { // the edit action, once the page has its Freedom item
            if (find(root, "CommentingLayout") != null) return true;
            menuAction(root, com.lalafo.R.id.action_edit_ad);
            return false;
        });
        // The screen dump goes to the test output to help when the assertion below fails.
        System.out.println("=== form\n" + screen(root));
        assertNotNull(screen(root), find(root, "CommentingLayout"));
        ViewGroup input = (ViewGroup) find(root, "InputTextView");
        // The input is a composite view, so every EditText child gets the text, whichever one of
        // them is the actual field.
        for (int i = 0; i < input.getChildCount(); i++) if (input.getChildAt(i) instanceof EditText) ((EditText) input.getChildAt(i)).setText("Please change the size to 116.");
        PostingJobTest.find(root, "Send").performClick();
        settle(root, () -> MyAdEditJobTest.toast().contains("Thank you! Your comment is sent."));
        System.out.println("=== sent\n" + screen(root) + MyAdEditJobTest.toast());
        assertEquals("[Thank you! Your comment is sent.]", MyAdEditJobTest.toast());
        // The exact JSON match also pins the item id and the user id, so a comment stored for
        // another item or user fails the test.
        assertTrue(serverState(), serverState().contains("\"freedom_comments\":[{\"item_id\":\"fi-173\",\"text\":\"Please change the size to 116.\",\"user_id\":1001}]"));
    }
}
