package start;

import static org.junit.Assert.*;
import static start.AppStartTest.*;
import static start.LoginJobTest.*;

import analytics.events.CountryList;
import android.view.View;
import androidx.compose.ui.semantics.*;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.ApiServer;

/**
 * Settings and language (jobs.md #105/#107): a signed-in user opens the settings from the profile tab and picks
 * Russian; the app, opened again, has the server's Russian translations: the settings' log-out dialog shows them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageJobTest {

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
    public void languagePickedInSettingsBringsServerTranslations() throws Exception {
        View root = startInCountry();
        profileTab(root).performClick();
        settleUntilLogin(root);
        type(root, 0, "demo@example.com");
        type(root, 1, "demo1234");
        click(root, "Log in");
        settle(root, () -> !texts(root).contains("Log in"));
        openSettings(root);
        assertTrue(texts(root).toString(), texts(root).contains("English (UK)")); // the language row shows the language's name
        click(root, "Language");
        settleUntil(root, "Кыргыз тили");
        click(root, "Русский");
        settle(root, () -> !root.isAttachedToWindow());

        View again = start();
        settleUntil(again, "Smartphone 128 GB, like new");
        assertEquals(List.of("ru_RU", "ky_KG", "en_GB"), storedLanguageIds("KG")); // the stored countries keep each language's id
        openSettings(again);
        click(again, "Log out");
        settle(again, () -> ShadowDialog.getLatestDialog() != null);
        List<String> dialog = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        assertTrue(dialog.toString(), dialog.contains("Отмена"));
    }

    /** The language ids that the countries store (datastore/countries.pb, read as the app reads it) keeps for a country. */
    static List<String> storedLanguageIds(String code) throws Exception {
        List<String> ids = new ArrayList<>();
        try (InputStream in = new FileInputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "datastore/countries.pb"))) {
            for (CountryList.Country2 c : CountryList.parseFrom(in).getCountriesList())
                if (code.equals(c.getCode())) for (CountryList.Language2 l : c.getLanguagesList()) ids.add(l.getLanguageId());
        }
        return ids;
    }

    /** The profile tab, then its settings: the rightmost of the header's icon buttons (they have no text). */
    static void openSettings(View root) throws InterruptedException {
        profileTab(root).performClick();
        settleUntil(root, "Demo Seller");
        tapSettingsIcon(root);
        settleUntil(root, "Language");
    }

    /** Taps the settings icon: the rightmost clickable node without a text in the view's Compose nodes. */
    static void tapSettingsIcon(View view) {
        SemanticsNode icon = null;
        for (SemanticsNode n : nodes(view)) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && !n.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                    && (icon == null || n.getBoundsInRoot().getLeft() > icon.getBoundsInRoot().getLeft())) icon = n;
        }
        icon.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }
}
