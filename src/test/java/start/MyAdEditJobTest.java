package start;

import static org.junit.Assert.*;
import static start.AdComplaintJobTest.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;
import static start.MyAdsJobTest.*;

import android.view.View;
import androidx.compose.ui.semantics.*;
import androidx.compose.ui.text.AnnotatedString;
import classifieds.yalla.shared.dialog.alert.AlertDialogLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.ApiServer;

/** Edit my ad (jobs.md #38) and its statistics (#45): on an active ad's edit page a blank description shows the code's message and nothing reaches the server, a valid one is saved and the list shows it; the ad's statistics show the server's counts; a location picked on the map is saved (#41). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAdEditJobTest {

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
    public void blankDescriptionIsRefusedAndStatisticsShowServersCounts() throws Exception {
        View root = signedInProfile();
        click(root, "Oak dining table with four chairs"); // an active ad opens its edit page
        scrollEdit(root, "Solid wood, seats six when extended.");
        set(root, "Solid wood, seats six when extended.", "   "); // a blank description
        int[] frames = {0};
        settle(root, () -> ++frames[0] > 3);
        find(root, "ToolbarTextButton").performClick(); // save
        settle(root, () -> toast().contains("The description is too short"));
        assertEquals(screen(root), "[The description is too short]", toast());
        assertTrue(serverState(), serverState().contains("\"description\":\"Solid wood, seats six when extended.\""));

        String text = "Solid oak, seats eight when extended.";
        set(root, "   ", text); // a valid description is saved, and the list shows it
        settle(root, () -> ++frames[0] > 7);
        find(root, "ToolbarTextButton").performClick();
        settle(root, () -> serverState().contains("\"description\":\"" + text + "\"") && texts(root).contains(text));
        assertTrue(toast() + serverState() + screen(root), serverState().contains("\"description\":\"" + text + "\""));
        assertEquals("[Changes saved]", toast());
        assertTrue(texts(root).toString(), texts(root).contains(text));
        click(root, text);

        settle(root, () -> { // up to the statistics row
            if (find(root, "AdPageStatisticsView") != null) return true;
            View list = find(root, "RecyclerListView");
            if (list != null) list.scrollBy(0, -300);
            return false;
        });
        find(root, "AdPageStatisticsView").performClick();
        settleUntil(root, "8 views");
        List<String> shown = texts(root); // the ad's views, messages and favourites as the server counts them
        assertTrue(shown.toString(), shown.containsAll(List.of("8", "0", "Views", "8 views")));
        assertFalse(shown.toString(), shown.toString().contains("Builder@"));

        FilterJobTest.filterIcon(root).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke(); // the top bar's info icon
        settleUntil(root, "How many buyers saved your ad");
        shown = texts(root); // the ad's explanations, not the profile's
        assertTrue(shown.toString(), shown.contains("How many buyers saved your ad") && !shown.contains("Profile visits"));
    }

    /** Edit the location (jobs.md #41): the edit page's location row opens the map; a point tapped on it and applied is saved with the ad. */
    @Test
    public void locationPickedOnTheMapIsSaved() throws Exception {
        View root = signedInProfile();
        scrollTo(root, "Smartphone 128 GB, like new"); // an ad that the other test does not edit
        click(root, "Smartphone 128 GB, like new");
        scrollEdit(root, "Bishkek");
        click(root, "Bishkek"); // the location row, outside Greece the map
        settleUntil(root, "Apply");
        for (SemanticsNode n : nodes(root)) { // the user taps a point on the map
            if (n.getBoundsInRoot().getHeight() > 200 && n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        }
        click(root, "Apply");
        settle(root, () -> find(root, "RecyclerListView") != null && !texts(root).contains("Apply")); // back on the edit page
        find(root, "ToolbarTextButton").performClick(); // save
        settle(root, () -> toast().contains("Changes saved"));
        assertEquals(screen(root), "[Changes saved]", toast());
        assertTrue(serverState(), serverState().contains("\"lat\":0,\"lng\":0")); // the tapped point
    }

    /** Delete my ad, then think better of it: a deactivated ad's edit page offers Delete; Cancel on the confirmation keeps the page, and no deletion reaches the server. */
    @Test
    public void cancelledDeletionKeepsTheAd() throws Exception {
        View root = signedInProfile();
        ((View) PostingJobTest.find(root, "Deactivated").getParent()).performClick(); // the sold tab
        settle(root, () -> texts(page(root)).contains("Tablet 10 inch with cover"));
        click(page(root), "Tablet 10 inch with cover");
        settle(root, () -> PostingJobTest.find(root, "Delete") != null); // its edit page
        PostingJobTest.find(root, "Delete").performClick();
        settle(root, () -> ChatDeleteJobTest.shown("Cancel") != null); // the confirmation
        assertEquals(screen(root), "Are you sure you want to delete this item?", String.valueOf(((AlertDialogLayout) find(dialog(), "AlertDialogLayout")).getTitleTextViewCell().getText()));
        ChatDeleteJobTest.shown("Cancel").performClick();
        int[] frames = {0};
        settle(root, () -> !toast().isEmpty() || PostingJobTest.find(root, "Delete") == null || ++frames[0] > 20);
        assertEquals(screen(root), "", toast()); // no delete request, so no "Not found" from the server
        assertNotNull(screen(root), PostingJobTest.find(root, "Delete")); // still on the ad's edit page
    }

    /** Scrolls the edit page's list down until the text shows in it. */
    static void scrollEdit(View root, String text) throws InterruptedException {
        settle(root, () -> {
            if (editable(root).contains(text) || texts(root).contains(text)) return true;
            View list = find(root, "RecyclerListView");
            if (list != null) list.scrollBy(0, 300);
            return false;
        });
    }

    /** The texts of the Compose text fields on screen. */
    static String editable(View root) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : nodes(root)) {
            AnnotatedString t = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
            if (t != null) out.add(t.getText());
        }
        return out.toString();
    }

    /** Types value into the Compose text field on screen whose text contains current (or is empty, for ""), as the keyboard would. */
    static boolean set(View root, String current, String value) {
        for (SemanticsNode n : nodes(root)) {
            AnnotatedString t = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
            AccessibilityAction<kotlin.jvm.functions.Function1<AnnotatedString, Boolean>> set = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null);
            if (t != null && set != null && (current.isEmpty() ? t.getText().isEmpty() : t.getText().contains(current))) {
                set.getAction().invoke(new AnnotatedString(value, List.of(), List.of()));
                return true;
            }
        }
        return false;
    }

    /** The text of the latest toast, "" when none shows. */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : views(ShadowToast.getLatestToast().getView(), new ArrayList<>()).toString();
    }
}
