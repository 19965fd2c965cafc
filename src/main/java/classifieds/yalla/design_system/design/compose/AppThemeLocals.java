/*
 * Holds a ProvidableCompositionLocal created by CompositionLocalKt.f from a lambda that builds an
 * AppColors; getLocalAppTheme returns that one shared instance.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.Color;
import ui.button.AppButtonsColors;

public abstract class AppThemeLocals {
    private static final ProvidableCompositionLocal LocalAppTheme = CompositionLocalKt.f(() -> createDefaultTheme());

    public static final ProvidableCompositionLocal getLocalAppTheme() {
        return AppThemeLocals.LocalAppTheme;
    }

    private static final AppColors createDefaultTheme() {
        final Color.Companion companion = Color.Companion;
        // Every top-level color slot takes the same companion.f() value, and each nested set
        // (AppBaseColors, AppTints, TextFieldColorSet, AppButtonsColors) is built from zero longs
        // or nulls with the int arguments passed as given.
        return new AppColors(companion.f(), companion.f(), companion.f(), companion.f(), companion.f(), companion.f(), new AppBaseColors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 511, null), companion.f(), new AppTints(0L, 0L, 0L, 0L, 0L, 0L, 0L, 127, null), companion.f(), new TextFieldColorSet(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 3, null), new AppButtonsColors(null, null, null, null, null, 31, null), true, null);
    }
}
