package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.MyAdsJobTest.*;

import android.view.View;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.ApiServer;

/** Search and filter inside one's own profile (jobs.md #71): the list of one's ads is narrowed to a category the server offers from them, then to a search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileSearchJobTest {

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
    public void ownAdsAreFilteredByCategoryAndSearch() throws Exception {
        View root = signedInProfile();
        settleUntil(root, "Category");
        click(root, "Category");
        settleUntil(root, "Home and garden"); // the categories that hold the user's ads
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("Categories", "Electronics", "Vehicles")) && !shown.contains("Jobs"));
        click(root, "Electronics");
        settleUntil(root, "Phones");
        click(root, "Phones");
        settle(root, () -> find(root, "ViewPager") != null && texts(page(root)).contains("Smartphone 128 GB, like new") && !texts(page(root)).contains("Oak dining table with four chairs"));
        assertFalse(texts(page(root)).toString(), texts(page(root)).contains("Oak dining table with four chairs"));

        // The row of the chosen category shows no spinner, and a tap on it opens the category choice again.
        SemanticsNode row = showing(root, "Category");
        for (SemanticsNode n : nodes(root)) {
            assertFalse("spinner in the category row", top(n) == top(row) && ProgressBarRangeInfo.Companion.getIndeterminate()
                    .equals(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getProgressBarRangeInfo(), () -> null)));
        }
        assertFalse("the category row takes no taps", row.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        click(root, "Category");
        settleUntil(root, "All in Electronics");
        assertTrue(texts(root).toString(), texts(root).contains("All in Electronics"));
        click(root, "Phones");
        settle(root, () -> !texts(root).contains("All in Electronics"));

        searchFor(root, "smartphone");
        settle(root, () -> find(root, "ViewPager") != null && texts(page(root)).contains("Smartphone 128 GB, like new") && !texts(page(root)).contains("Phone 64 GB, cracked back"));
        List<String> found = texts(page(root));
        assertTrue(found.toString(), found.contains("Smartphone 128 GB, like new") && !found.contains("Phone 64 GB, cracked back"));

        // A second search, then the search opened on an empty query lists both as recent searches (issue 49).
        searchFor(root, "cracked");
        settle(root, () -> find(root, "ViewPager") != null && texts(page(root)).contains("Phone 64 GB, cracked back") && !texts(page(root)).contains("Smartphone 128 GB, like new"));
        clearSearchField(page(root));
        settle(root, () -> find(root, "ViewPager") != null && texts(page(root)).containsAll(List.of("Phone 64 GB, cracked back", "Smartphone 128 GB, like new")));
        tapSearchField(page(root));
        settleUntil(root, "Recent searches");
        List<String> recent = texts(root);
        assertTrue(recent.toString(), recent.containsAll(List.of("smartphone", "cracked")));
    }

    /** Opens the search from the list's field, types the word and picks it from the suggestions. */
    static void searchFor(View root, String word) throws InterruptedException {
        Set<Integer> fields = new HashSet<>();
        for (SemanticsNode n : nodes(root)) if (n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) fields.add(n.getId());
        tapSearchField(page(root));
        AccessibilityAction<Function1<AnnotatedString, Boolean>>[] search = new AccessibilityAction[1];
        settle(root, () -> (search[0] = newField(root, fields)) != null); // the search page's field
        search[0].getAction().invoke(new AnnotatedString(word, List.of(), List.of()));
        settleUntil(root, word);
        click(root, word);
    }

    /** A text field on screen one can type into that is not among the known ones. */
    static AccessibilityAction<Function1<AnnotatedString, Boolean>> newField(View root, Set<Integer> known) {
        for (SemanticsNode n : nodes(root)) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null);
            if (set != null && !known.contains(n.getId())) return set;
        }
        return null;
    }

    /** Taps the list's search field: a box over a read-only field, with no text of its own. */
    static void tapSearchField(View root) {
        onClick(searchBox(root)).getAction().invoke();
    }

    /** Taps the clear mark at the end of the list's search field, there while it holds a query. */
    static void clearSearchField(View root) {
        for (SemanticsNode n : searchBox(root).getChildren()) {
            if (onClick(n) != null) {
                onClick(n).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("no clear mark on the search field: " + texts(root));
    }

    /** The box over the read-only field (not the field's own clear icon, which does nothing). */
    private static SemanticsNode searchBox(View root) {
        List<SemanticsNode> all = nodes(root);
        for (SemanticsNode field : all) {
            if (!field.getConfig().contains(SemanticsProperties.INSTANCE.getEditableText())) continue;
            for (SemanticsNode n : all) {
                if (onClick(n) != null && top(n) == top(field) && !inField(n)) return n;
            }
        }
        throw new AssertionError("no search field: " + texts(root));
    }

    /** The Compose node that shows the text. */
    private static SemanticsNode showing(View root, String text) {
        for (SemanticsNode n : nodes(root)) {
            if (String.valueOf(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) return n;
        }
        throw new AssertionError("nothing shows " + text + ": " + texts(root));
    }

    private static AccessibilityAction<Function0<Boolean>> onClick(SemanticsNode n) {
        return n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
    }

    private static boolean inField(SemanticsNode n) {
        for (; n != null; n = n.getParent()) if (n.getConfig().contains(SemanticsProperties.INSTANCE.getEditableText())) return true;
        return false;
    }

    private static int top(SemanticsNode n) {
        while (n.getParent() != null) n = n.getParent();
        return n.getId();
    }
}
