/*
 * Gives composable code one entry point to the current theme values. Each getter reads a single
 * composition local with $composer.consume, casts it to its type, and wraps the read in its own
 * replace group with optional tracing. The getters share no state and can be called in any order,
 * but only during composition. AppTextFieldDefaults and SwitchDefaults call getColors once for
 * every colour they fill in by default.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class AppTheme {
    public static final int defaultIndex = 0;
    public static final AppTheme INSTANCE = new AppTheme();

    private AppTheme() {
    }

    public final Theme getTheme(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1662646612);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1662646612, $changed, -1, "classifieds.yalla.design_system.design.compose.AppTheme.<get-theme> (Theme.kt:32)");
        }
        // The cast throws ClassCastException if the value provided for AppScaffold.getLocalTheme()
        // is not a Theme.
        Theme theme = (Theme) $composer.consume(AppScaffold.getLocalTheme());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return theme;
    }

    public final AppColors getColors(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1461891182);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1461891182, $changed, -1, "classifieds.yalla.design_system.design.compose.AppTheme.<get-colors> (Theme.kt:38)");
        }
        // Colors come from AppThemeLocals.getLocalAppTheme(), so whatever is provided there must
        // be an AppColors.
        AppColors appColors = (AppColors) $composer.consume(AppThemeLocals.getLocalAppTheme());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return appColors;
    }

    public final AppTypography getTypography(Composer $composer, int $changed) {
        $composer.startReplaceGroup(595960979);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(595960979, $changed, -1, "classifieds.yalla.design_system.design.compose.AppTheme.<get-typography> (Theme.kt:35)");
        }
        AppTypography appTypography = (AppTypography) $composer.consume(TypographyLocals.getLocalTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return appTypography;
    }

    public final AppShapes getShapes(Composer $composer, int $changed) {
        $composer.startReplaceGroup(2111563408);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2111563408, $changed, -1, "classifieds.yalla.design_system.design.compose.AppTheme.<get-shapes> (Theme.kt:44)");
        }
        // Without a provider above the caller, this yields LocalShapes' default AppShapes.
        AppShapes appShapes = (AppShapes) $composer.consume(LocalShapes.getLocalShapes());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return appShapes;
    }

    public final AppBrushes getBrushes(Composer $composer, int $changed) {
        $composer.startReplaceGroup(1632966588);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1632966588, $changed, -1, "classifieds.yalla.design_system.design.compose.AppTheme.<get-brushes> (Theme.kt:41)");
        }
        // Brushes are read from AppLocalConfig.getLocalAppConfig() and cast to AppBrushes, so the
        // value provided for that local must be an AppBrushes.
        AppBrushes appBrushes = (AppBrushes) $composer.consume(AppLocalConfig.getLocalAppConfig());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return appBrushes;
    }
}
