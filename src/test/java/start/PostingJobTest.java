package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.FavoritesJobTest.tabMenu;
import static start.LoginJobTest.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.compose.ui.semantics.*;
import androidx.compose.ui.text.AnnotatedString;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.ApiServer;

/** Post an ad (jobs.md #50-#52, #55): a signed-in user posts an ad without photos (description, category, a price typed over a wrong one); the thank-you page's "OK" opens the profile's ads with it, and a search lists it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostingJobTest {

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
    public void postedAdShowsInProfileAndSearch() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settleUntil(root, "Demo Seller"); // the login returns to the profile tab it started from
        ((ViewGroup) tabMenu(root).getParent()).findViewById(2).performClick(); // the posting button
        settleUntil(root, "Add");
        type(root, 0, "Walkie-talkie pair, 5 km range"); // a description, no photos
        settleUntil(root, "Walkie-talkie pair, 5 km range");
        click(root, "Add");
        tap(root, "Electronics");
        tap(root, "Phones");
        settle(root, () -> find(root, "Price *") != null);
        EditText price = (EditText) find(root, "");
        price.setText("2500000"); // a wrong price,
        price.getText().replace(0, price.length(), "2500"); // selected and typed over
        tap(root, "Next");
        tap(root, "Publish");
        settle(root, () -> thankYou() != null);
        find(thankYou().getWindow().getDecorView(), "OK").performClick(); // the thank-you page's "OK" opens the profile's ads
        settle(root, () -> texts(root).contains("Oak dining table with four chairs") && thankYou() == null);
        settle(root, () -> { // the user scrolls the profile's ads up to the newest
            if (texts(root).contains("Walkie-talkie pair, 5 km range")) return true;
            scrollUp(root);
            return false;
        });
        assertTrue(texts(root).toString(), texts(root).contains("Walkie-talkie pair, 5 km range")); // the posted ad, above the older ones
        assertNull("the thank-you page is still up", thankYou());
        ((ViewGroup) tabMenu(root)).findViewById(0).performClick(); // the home tab

        SemanticsActions actions = SemanticsActions.INSTANCE; // search the feed, as SearchJobTest does
        settleUntil(root, "What are you looking for?");
        searchBar(root).getConfig().get(actions.getRequestFocus()).getAction().invoke();
        searchBar(root).getConfig().get(actions.getSetText()).getAction().invoke(new AnnotatedString("walkie", List.of(), List.of()));
        settle(root, () -> !texts(root).contains("What are you looking for?"));
        searchBar(root).getConfig().get(actions.getOnImeAction()).getAction().invoke();
        settle(root, () -> texts(root).contains("Walkie-talkie pair, 5 km range") && !texts(root).contains("Hatchback 2015, automatic"));
        List<String> shown = texts(root); // the server's search: the posted ad at its price, no other ad
        assertTrue(shown.toString(), shown.contains("Walkie-talkie pair, 5 km range") && shown.contains("2 500 KGS"));
        assertFalse(shown.toString(), shown.contains("Hatchback 2015, automatic") || shown.contains("Smartphone 128 GB, like new"));
    }

    static Dialog thankYou() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && find(d.getWindow().getDecorView(), "Congratulations!") != null) return d;
        return null;
    }

    static SemanticsNode searchBar(View root) {
        for (SemanticsNode node : nodes(root)) if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) return node;
        throw new AssertionError("no search bar: " + texts(root));
    }

    static void tap(View root, String text) throws InterruptedException {
        settle(root, () -> find(root, text) != null);
        find(root, text).performClick();
    }

    /** The shown View drawing text (a TextView, or the app's SimpleTextView whose text is private); "" finds an empty field. */
    static View find(View v, String text) {
        if (v.isShown() && text.equals(String.valueOf(label(v)))) return v;
        View found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = find(((ViewGroup) v).getChildAt(i), text);
        return found;
    }

    static Object label(View v) {
        if (v instanceof TextView) return ((TextView) v).getText();
        try {
            Field text = Class.forName("classifieds.yalla.features.profile.widget.SimpleTextView").getDeclaredField("text");
            text.setAccessible(true);
            return text.getDeclaringClass().isInstance(v) ? text.get(v) : null;
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    /** Scrolls each list on screen up a little, as a swipe down does. */
    static void scrollUp(View v) {
        if (v instanceof RecyclerView && v.isShown()) v.scrollBy(0, -300);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) scrollUp(((ViewGroup) v).getChildAt(i));
    }
}
