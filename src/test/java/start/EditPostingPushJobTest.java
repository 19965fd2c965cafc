package start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.AdComplaintJobTest.*;
import static start.AppStartTest.*;
import static start.MyAdsJobTest.*;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Edit my ad on the v2 form (jobs.md #39): a push of type 1 for one of the user's ads shows a notification whose tap opens the ad's edit form with the server's ad; a changed description is saved on the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPostingPushJobTest {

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
    public void pushOpensTheAdsEditForm() throws Exception {
        View root = signedInProfile();
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("from", "1029384756").putExtra("message_type", "gcm")
                .putExtra("provider", "firebase").putExtra("t", "1").putExtra("aid", "104") // type 1: complete the ad
                .putExtra("gcm.notification.title", "Finish your ad").putExtra("gcm.notification.body", "Add the details buyers ask for");
        View again = tapped(root, push, 1, "Finish your ad");
        settle(again, () -> PostingJobTest.find(again, "Solid wood, seats six when extended.") != null); // the form, with the server's ad
        assertTrue(screen(again), PostingJobTest.find(again, "Solid wood, seats six when extended.") != null && PostingJobTest.find(again, "15000") != null
                && PostingJobTest.find(again, "Update") != null); // its description and price, the save button

        String text = "Solid oak, seats eight when extended.";
        ((EditText) PostingJobTest.find(again, "Solid wood, seats six when extended.")).setText(text); // the user changes the description
        PostingJobTest.find(again, "Update").performClick(); // and saves
        settle(again, () -> serverState().contains("\"description\":\"" + text + "\"") && find(again, "EditPostingLayout") == null);
        assertTrue(serverState(), serverState().contains("\"description\":\"" + text + "\"")); // the server keeps the change
        assertNull("the form is still open: " + screen(again), find(again, "EditPostingLayout")); // the saved form closes without an error
        assertEquals("", MyAdEditJobTest.toast());

        push.putExtra("t", "5").putExtra("gcm.notification.title", "Your ad is live"); // type 5: the ad is published
        View page = tapped(again, push, 2, "Your ad is live"); // the tap opens the ad's page
        settleUntil(page, "Oak dining table with four chairs");
        back(page); // leaving the ad's page goes back to the tabs, not to the loading dialog of the ad's load
        settle(page, () -> !texts(page).contains("Oak dining table with four chairs"));
        assertFalse("the ad's loading dialog stays after the ad's page: " + screen(page), shows(page, "ProgressDialogView"));
    }

    /** The push delivered to the app's messaging service, then its notification tapped: the screen of the activity it starts. */
    private static View tapped(View root, Intent push, int startId, String title) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo fcm = app.getPackageManager().resolveService(push, 0);
        Robolectric.buildService(Class.forName(fcm.serviceInfo.name).asSubclass(Service.class), push).create().startCommand(0, startId);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        settle(root, () -> shown(manager, title) != null);
        shown(manager, title).contentIntent.send(); // the user taps it
        Intent opened = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                .setup().get().getWindow().getDecorView();
    }

    private static Notification shown(NotificationManager manager, String title) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        }
        return null;
    }
}
