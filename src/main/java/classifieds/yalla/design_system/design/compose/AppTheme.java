package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.j_2;
import androidx.compose.runtime.l_2;

/**
 * Entry point for theme values. Each getter reads one composition-scoped value through $composer
 * and casts it to the expected type.
 */
public final class AppTheme {
    public static final int defaultIndex = 0;
    public static final AppTheme INSTANCE = new AppTheme();

    private AppTheme() {
    }

    public final Theme getTheme(j_2 $composer, int $changed) {
        $composer.T(-1662646612);
        if (l_2.H()) {
            l_2.Q(-1662646612, $changed, -1, "classifieds.yalla.design_system.design.compose.AppTheme.<get-theme> (Theme.kt:32)");
        }
        // The cast fails with ClassCastException if the value supplied for this local is not a
        // Theme.
        Theme theme = (Theme) $composer.n(AppScaffold.getLocalTheme());
        if (l_2.H()) {
            l_2.P();
        }
        $composer.M();
        return theme;
    }

    public final AppColors getColors(j_2 $composer, int $changed) {
        $composer.T(-1461891182);
        if (l_2.H()) {
            l_2.Q(-1461891182, $changed, -1, "classifieds.yalla.design_system.design.compose.AppTheme.<get-colors> (Theme.kt:38)");
        }
        // Colors come from AppThemeLocals, not from the Theme above, so the two can be supplied
        // independently.
        AppColors appColors = (AppColors) $composer.n(AppThemeLocals.getLocalAppTheme());
        if (l_2.H()) {
            l_2.P();
        }
        $composer.M();
        return appColors;
    }

    public final AppTypography getTypography(j_2 $composer, int $changed) {
        $composer.T(595960979);
        if (l_2.H()) {
            l_2.Q(595960979, $changed, -1, "classifieds.yalla.design_system.design.compose.AppTheme.<get-typography> (Theme.kt:35)");
        }
        AppTypography appTypography = (AppTypography) $composer.n(TypographyLocals.getLocalTypography());
        if (l_2.H()) {
            l_2.P();
        }
        $composer.M();
        return appTypography;
    }

    public final AppShapes getShapes(j_2 $composer, int $changed) {
        $composer.T(2111563408);
        if (l_2.H()) {
            l_2.Q(2111563408, $changed, -1, "classifieds.yalla.design_system.design.compose.AppTheme.<get-shapes> (Theme.kt:44)");
        }
        AppShapes appShapes = (AppShapes) $composer.n(LocalShapes.getLocalShapes());
        if (l_2.H()) {
            l_2.P();
        }
        $composer.M();
        return appShapes;
    }

    public final AppBrushes getBrushes(j_2 $composer, int $changed) {
        $composer.T(1632966588);
        if (l_2.H()) {
            l_2.Q(1632966588, $changed, -1, "classifieds.yalla.design_system.design.compose.AppTheme.<get-brushes> (Theme.kt:41)");
        }
        // Brushes are read from the app config local. Supplying that local with a value that is
        // not AppBrushes breaks this cast.
        AppBrushes appBrushes = (AppBrushes) $composer.n(AppLocalConfig.getLocalAppConfig());
        if (l_2.H()) {
            l_2.P();
        }
        $composer.M();
        return appBrushes;
    }
}
