package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.serverState;
import static start.AppStartTest.*;
import static start.FavoritesJobTest.tabMenu;
import static start.CartJobTest.scrollUntil;
import static start.LoginJobTest.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Apply with a new CV (jobs.md #33): a job seeker without CVs creates one from a job ad (its category, the salary), the server keeps it as their CV, and it goes to the ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateCvJobTest {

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
    public void createdCvIsKeptAndSentToTheJobAd() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "second@example.com"); // a user without CVs
        type(root, 1, "second1234");
        click(root, "Log in");
        settleUntil(root, "Second Seller");
        ((ViewGroup) tabMenu(root)).findViewById(0).performClick(); // the home tab
        scrollUntil(root, "Shop assistant, full time");
        click(root, "Shop assistant, full time");
        settle(root, () -> find(root, "AdPageApplyCVView") != null);
        ((ViewGroup) find(root, "AdPageApplyCVView")).getChildAt(0).performClick(); // apply
        settleUntil(root, "Create a resume to apply for jobs in one tap");
        click(root, "Create a resume");
        PostingJobTest.tap(root, "Sales and retail"); // the CV's field, under the CV category
        settle(root, () -> PostingJobTest.find(root, "Price *") != null);
        ((EditText) PostingJobTest.find(root, "")).setText("25000"); // the salary asked for
        PostingJobTest.tap(root, "Next");
        PostingJobTest.tap(root, "Apply for the job");
        settle(root, () -> MyAdEditJobTest.toast().contains("Resume sent"));
        System.out.println("=== sent\n" + AdComplaintJobTest.screen(root) + MyAdEditJobTest.toast());
        assertEquals("[Resume sent]", MyAdEditJobTest.toast());
        String state = serverState(); // the new CV, kept as the user's, sent to the job ad
        assertTrue(state, state.matches("(?s).*\"cv_responses\":\\[\\{\"ad_id\":109,\"resume_id\":\\d+,\"user_id\":1002}].*"));
    }
}
