package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import stubs.server.ApiServer;

/** Edit profile (jobs.md #72): from the profile tab the editor's user row opens the name editor; an empty name shows the validator's message, a new name is saved and shows on the profile tab; the email row opens the profile params, where a new email is saved; with photo access denied, the photo's Go to settings opens the app's system settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileJobTest {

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
    public void emptyNameShowsMessageNewNameShowsOnProfileTab() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settle(root, () -> !texts(root).contains("Log in"));
        profileTab(root).performClick();
        settleUntil(root, "Demo Seller");

        click(root, "Edit profile");
        settleUntil(root, "Your name, photo and a few words about you");
        click(root, "Your name, photo and a few words about you");
        settleUntil(root, "Your name");

        type(root, 0, "");
        settleUntil(root, "Enter your name");
        assertTrue(texts(root).toString(), texts(root).contains("Enter your name"));

        type(root, 0, "Demo Trader");
        settle(root, () -> !texts(root).contains("Enter your name") && enabled(root, "Save"));
        click(root, "Save");
        settle(root, () -> !texts(root).contains("Your name") && texts(root).contains("Demo Trader"));
        assertTrue(texts(root).toString(), texts(root).contains("Demo Trader"));
        assertFalse(texts(root).toString(), texts(root).contains("Your name"));
        assertTrue(state().contains("\"username\":\"Demo Trader\""));

        click(root, "Edit profile"); // the profile params: the email row of the editor opens its own form
        settleUntil(root, "Email");
        click(root, "Email");
        settle(root, () -> texts(root).contains("Save") && !texts(root).contains("Your name, photo and a few words about you"));
        type(root, 0, "trader@example.com");
        settle(root, () -> enabled(root, "Save"));
        click(root, "Save");
        settleUntil(root, "trader@example.com");
        assertTrue(texts(root).toString(), texts(root).contains("Your name, photo and a few words about you")); // back on the editor
        assertTrue(state().contains("\"email\":\"trader@example.com\""));
    }

    @Test
    @Config(instrumentedPackages = "start.fresh") // a sandbox of its own: the case above leaves the app's country and user in its static state
    public void photoAccessDeniedGoToSettingsOpensAppSettings() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "second@example.com"); // a user with no photo: the photo's edit badge opens the photo picker at once
        type(root, 1, "second1234");
        click(root, "Log in");
        settle(root, () -> !texts(root).contains("Log in"));
        profileTab(root).performClick();
        settleUntil(root, "Second Seller");
        click(root, "Edit profile");
        settleUntil(root, "Your name, photo and a few words about you");
        click(root, "Your name, photo and a few words about you");
        settleUntil(root, "Your name");

        for (SemanticsNode n = nodes(root).stream().filter(x -> x.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())
                && x.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()).contains("Edit Button")).findFirst().get(); ; n = n.getParent()) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) { n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke(); break; }
        }
        Context context = root.findViewById(android.R.id.content).getContext();
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        Activity activity = (Activity) context;
        settle(root, () -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED); // the user denies photo access
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        settle(root, () -> ChatDeleteJobTest.shown("Go to settings") != null);
        while (shadowOf(activity).getNextStartedActivity() != null) { } // the permission request's own
        ChatDeleteJobTest.shown("Go to settings").performClick();
        Intent[] opened = new Intent[1];
        settle(root, () -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened[0] == null ? null : opened[0].getAction()); // the app's system settings
        assertTrue(texts(root).toString(), texts(root).contains("Profile photo")); // still on the name editor
    }

    /** Whether the button that shows the text takes taps (the save buttons wait for a change). */
    private static boolean enabled(View root, String text) {
        for (SemanticsNode node : nodes(root)) {
            if (!String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) continue;
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return !n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
            }
        }
        return false;
    }

    /** What the server holds, its users with their names and emails among it. */
    private static String state() throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "_stubs/state").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
