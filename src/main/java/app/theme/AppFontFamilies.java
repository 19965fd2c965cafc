/*
 * Builds four single-font families from bundled font resources when the class first loads and
 * exposes them through the INSTANCE singleton. AppTextStyles reads this singleton while its own
 * styles are being initialized, so this class loads along with it. Each family wraps one FontKt.b
 * call that differs only in the resource id and the FontWeight.Companion method passed. The
 * remaining arguments are the same constants in all four calls.
 */
package app.theme;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;

import resources.ids.FontResourceIds;

/**
 * Package-private, so code outside app.theme cannot reach these families directly.
 */
final class AppFontFamilies {

    public static final AppFontFamilies INSTANCE = new AppFontFamilies();

    /**
     * ubuntuBold and caveatBold pass the same FontWeight.Companion method but different resources,
     * so the weight alone does not tell these two families apart.
     */
    private static final FontFamily ubuntuBold = FontFamilyKt.FontFamily(
            FontKt.b(
                    FontResourceIds.ubuntu_bold,
                    FontWeight.Companion.b(),
                    0,
                    0,
                    12,
                    null
            )
    );

    private static final FontFamily ubuntuMedium = FontFamilyKt.FontFamily(
            FontKt.b(
                    FontResourceIds.ubuntu_medium,
                    FontWeight.Companion.d(),
                    0,
                    0,
                    12,
                    null
            )
    );

    private static final FontFamily ubuntuRegular = FontFamilyKt.FontFamily(
            FontKt.b(
                    FontResourceIds.ubuntu_regular,
                    FontWeight.Companion.e(),
                    0,
                    0,
                    12,
                    null
            )
    );

    private static final FontFamily caveatBold = FontFamilyKt.FontFamily(
            FontKt.b(
                    FontResourceIds.caveat_bold,
                    FontWeight.Companion.b(),
                    0,
                    0,
                    12,
                    null
            )
    );

    private AppFontFamilies() {}

    public final FontFamily getCaveatBold() { return caveatBold; }

    public final FontFamily getUbuntuBold() {
        return ubuntuBold;
    }

    public final FontFamily getUbuntuMedium() {
        return ubuntuMedium;
    }

    public final FontFamily getUbuntuRegular() {
        return ubuntuRegular;
    }

}
