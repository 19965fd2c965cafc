/*
 * Assembles the app's AppColorScheme for the light and dark themes and holds one
 * TextSelectionColors per theme. The two scheme getters take a Compose Composer and wrap
 * construction in a replace group and optional trace events. They build a fresh scheme on each
 * call from LightPalette or AppColors plus the matching ComponentColorSets object. The selection
 * colors are built once at class initialization and returned by two plain static methods that need
 * no Composer.
 */
package app.theme;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import classifieds.yalla.design_system.design.compose.AppColorScheme;
import classifieds.yalla.design_system.design.compose.AppExtraColors;

/**
 * Abstract with only static members, so it cannot be instantiated directly. Class initialization
 * builds both selection objects, which loads LightPalette and AppColors.
 */
public abstract class ThemeColorsKt {

    /**
     * The first argument is the selection handle color and the second the selection background,
     * here brandPrimary passed through Color.l with 0.4f. getBrandPrimary also supplies the light
     * primary button color, so changing it moves both.
     */
    private static final TextSelectionColors lightSelection = new TextSelectionColors(LightPalette.INSTANCE.getBrandPrimary(), Color.l(LightPalette.INSTANCE.getBrandPrimary(), 0.4f, 0f, 0f, 0f, 14, null), null);

    /**
     * The dark counterpart uses AppColors.getPrimary for both the handle and the Color.l base,
     * with the same 0.4f.
     */
    private static final TextSelectionColors darkSelection = new TextSelectionColors(AppColors.INSTANCE.getPrimary(), Color.l(AppColors.INSTANCE.getPrimary(), 0.4f, 0f, 0f, 0f, 14, null), null);

    /**
     * Called during composition with the caller's Composer. changed is only forwarded to
     * traceEventStart. Every path must reach endReplaceGroup after startReplaceGroup, so any new
     * return belongs after that call.
     */
    public static final AppColorScheme getDarkColors(Composer composer, int changed) {
        // This integer identifies the group to the composer, and the same integer is passed to
        // traceEventStart below.
        composer.startReplaceGroup(-2108549665);
        // The Q call here and the P call after construction each sit behind ComposerKt.isTraceInProgress(). Keep
        // both guards so the calls stay paired.
        if (ComposerKt.isTraceInProgress()) {
            // The label string only names this section in a composition trace and does not affect
            // the returned colors.
            ComposerKt.traceEventStart(-2108549665, changed, -1, "classifieds.yalla.design_system.design.compose.lalafo.<get-lalafoDarkColors> (Color.kt:105)");
        }
        // A new AppColorScheme is allocated on every call; only the button sets from
        // ComponentColorSets are shared between calls. The fourteen positional arguments run:
        // primary, primary variant, accent, accent variant, secondary, success, a NeutralColorSet,
        // info, a StatusColorSet with Charcoal in its fifth and seventh slots, and secondary
        // variant. They continue with a 34-color AppExtraColors, the dark button sets, false, and
        // null. getLightColors must keep the same slot order.
        AppColorScheme appColors =
                new AppColorScheme(
                        AppColors.INSTANCE.getPrimary(),
                        AppColors.INSTANCE.getPrimaryVariant(),
                        AppColors.INSTANCE.getAccent(),
                        AppColors.INSTANCE.getAccentVariant(),
                        AppColors.INSTANCE.getSecondary(),
                        AppColors.INSTANCE.getSuccess(),
                        new classifieds.yalla.design_system.design.compose.NeutralColorSet(
                                AppColors.NeutralColors.INSTANCE.getWhite(),
                                AppColors.NeutralColors.INSTANCE.getSilver(),
                                AppColors.NeutralColors.INSTANCE.getSlate(),
                                AppColors.NeutralColors.INSTANCE.getSteel(),
                                AppColors.NeutralColors.INSTANCE.getCharcoal(),
                                AppColors.NeutralColors.INSTANCE.getGraphite(),
                                AppColors.NeutralColors.INSTANCE.getInk(),
                                AppColors.NeutralColors.INSTANCE.getMist(),
                                AppColors.NeutralColors.INSTANCE.getShadowTint(),
                                null
                        ),
                        AppColors.INSTANCE.getInfo(),
                        new classifieds.yalla.design_system.design.compose.StatusColorSet(
                                AppColors.StatusColors.INSTANCE.getWhite(),
                                AppColors.StatusColors.INSTANCE.getSilver(),
                                AppColors.StatusColors.INSTANCE.getSlate(),
                                AppColors.StatusColors.INSTANCE.getMist(),
                                AppColors.StatusColors.INSTANCE.getCharcoal(),
                                AppColors.StatusColors.INSTANCE.getInk(),
                                AppColors.StatusColors.INSTANCE.getCharcoal(),
                                null
                        ),
                        AppColors.INSTANCE.getSecondaryVariant(),
                        new AppExtraColors(
                                AppColors.INSTANCE.getWarning(),
                                AppColors.INSTANCE.getError(),
                                AppColors.INSTANCE.getTextPrimary(),
                                AppColors.INSTANCE.getTextSecondary(),
                                AppColors.INSTANCE.getTextHint(),
                                AppColors.INSTANCE.getDivider(),
                                AppColors.INSTANCE.getBackground(),
                                AppColors.INSTANCE.getSurface(),
                                AppColors.INSTANCE.getBorder(),
                                AppColors.INSTANCE.getOutline(),
                                AppColors.INSTANCE.getRipple(),
                                AppColors.INSTANCE.getOverlay(),
                                AppColors.INSTANCE.getBadge(),
                                AppColors.INSTANCE.getShadow(),
                                AppColors.INSTANCE.getLink(),
                                AppColors.INSTANCE.getFavorite(),
                                AppColors.INSTANCE.getRating(),
                                AppColors.INSTANCE.getHint(),
                                AppColors.INSTANCE.getDanger(),
                                AppColors.INSTANCE.getOnPrimary(),
                                AppColors.INSTANCE.getOnSurface(),
                                AppColors.INSTANCE.getDisabled(),
                                AppColors.INSTANCE.getMuted(),
                                AppColors.INSTANCE.getPlaceholder(),
                                AppColors.INSTANCE.getHighlight(),
                                AppColors.INSTANCE.getTag(),
                                AppColors.INSTANCE.getTagBackground(),
                                AppColors.INSTANCE.getChip(),
                                AppColors.INSTANCE.getScrim(),
                                AppColors.INSTANCE.getDim(),
                                AppColors.INSTANCE.getTransparent(),
                                AppColors.INSTANCE.getStar(),
                                AppColors.INSTANCE.getNotification(),
                                AppColors.INSTANCE.getFallbackColor(),
                                null
                        ),
                        ComponentColorSets.getDarkComponents(),
                        false,
                        null
                );
        // The trace end comes before endReplaceGroup so the two sections close in the reverse
        // order of opening.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group opened at the top; the composer expects each startReplaceGroup to be
        // matched before the function returns.
        composer.endReplaceGroup();
        return appColors;
    }

    /**
     * Not a composable: it returns the instance built at class initialization and can be read
     * outside composition.
     */
    public static final TextSelectionColors lightSelectionColors() {
        return lightSelection;
    }

    /**
     * Light counterpart of getDarkColors with its own group key, fed from LightPalette. Its
     * Composer and changed parameters are used exactly as there.
     */
    public static final AppColorScheme getLightColors(Composer composer, int changed) {
        composer.startReplaceGroup(1058008405);
        // Same guard as in getDarkColors; the key passed to traceEventStart equals the group key
        // above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1058008405, changed, -1, "classifieds.yalla.design_system.design.compose.lalafo.<get-lalafoLightColors> (Color.kt:22)");
        }
        // Slot by slot this matches getDarkColors. The NeutralColorSet comes from AccentColors and
        // passes BlueTint in both its fifth and eighth slots, and the StatusColorSet passes
        // StatusColors white twice. AppExtraColors takes 33 LightPalette colors and then
        // AppColors.getFallbackColor, the same last color the dark scheme uses. The boolean is
        // true where the dark scheme passes false.
        AppColorScheme appColors =
                new AppColorScheme(
                        LightPalette.INSTANCE.getBrandPrimary(),
                        LightPalette.INSTANCE.getBrandPrimaryVariant(),
                        LightPalette.INSTANCE.getAccentOrange(),
                        LightPalette.INSTANCE.getSurfaceGrey(),
                        LightPalette.INSTANCE.getSurfaceOverlay(),
                        LightPalette.INSTANCE.getWhite(),
                        new classifieds.yalla.design_system.design.compose.NeutralColorSet(
                                LightPalette.AccentColors.INSTANCE.getBlueDeep(),
                                LightPalette.AccentColors.INSTANCE.getBlueMid(),
                                LightPalette.AccentColors.INSTANCE.getBlueBright(),
                                LightPalette.AccentColors.INSTANCE.getBlueSoft(),
                                LightPalette.AccentColors.INSTANCE.getBlueTint(),
                                LightPalette.AccentColors.INSTANCE.getBlueLight(),
                                LightPalette.AccentColors.INSTANCE.getWhite(),
                                LightPalette.AccentColors.INSTANCE.getBlueTint(),
                                LightPalette.AccentColors.INSTANCE.getBlueShade(),
                                null
                        ),
                        LightPalette.INSTANCE.getSurfaceTint(),
                        new classifieds.yalla.design_system.design.compose.StatusColorSet(
                                LightPalette.StatusColors.INSTANCE.getStrong(),
                                LightPalette.StatusColors.INSTANCE.getMedium(),
                                LightPalette.StatusColors.INSTANCE.getSoft(),
                                LightPalette.StatusColors.INSTANCE.getPale(),
                                LightPalette.StatusColors.INSTANCE.getTint(),
                                LightPalette.StatusColors.INSTANCE.getWhite(),
                                LightPalette.StatusColors.INSTANCE.getWhite(),
                                null
                        ),
                        LightPalette.INSTANCE.getSurfaceGreyDeep(),
                        new AppExtraColors(
                                LightPalette.INSTANCE.getAccentBlue(),
                                LightPalette.INSTANCE.getTextMuted(),
                                LightPalette.INSTANCE.getBadgePink(),
                                LightPalette.INSTANCE.getSurfaceBlue(),
                                LightPalette.INSTANCE.getPromoYellow(),
                                LightPalette.INSTANCE.getOutlineGrey(),
                                LightPalette.INSTANCE.getPrimaryDark(),
                                LightPalette.INSTANCE.getRatingGold(),
                                LightPalette.INSTANCE.getChipGrey(),
                                LightPalette.INSTANCE.getTextSecondary(),
                                LightPalette.INSTANCE.getBorderDark(),
                                LightPalette.INSTANCE.getTabGrey(),
                                LightPalette.INSTANCE.getErrorRedLight(),
                                LightPalette.INSTANCE.getOverlayLight(),
                                LightPalette.INSTANCE.getHintGrey(),
                                LightPalette.INSTANCE.getAccentSoft(),
                                LightPalette.INSTANCE.getOverlayDarkest(),
                                LightPalette.INSTANCE.getDisabledGrey(),
                                LightPalette.INSTANCE.getErrorRed(),
                                LightPalette.INSTANCE.getShadowGrey(),
                                LightPalette.INSTANCE.getHighlightPeach(),
                                LightPalette.INSTANCE.getScrimGrey(),
                                LightPalette.INSTANCE.getLinkBlue(),
                                LightPalette.INSTANCE.getDividerGrey(),
                                LightPalette.INSTANCE.getSelectionBlue(),
                                LightPalette.INSTANCE.getSelectionPeach(),
                                LightPalette.INSTANCE.getSelectionOrange(),
                                LightPalette.INSTANCE.getSurfaceGreyAlt(),
                                LightPalette.INSTANCE.getOutlineSoft(),
                                LightPalette.INSTANCE.getShadowDark(),
                                LightPalette.INSTANCE.getAccentSoftAlt(),
                                LightPalette.INSTANCE.getWarningOrange(),
                                LightPalette.INSTANCE.getHighlightYellow(),
                                AppColors.INSTANCE.getFallbackColor(),
                                null
                        ),
                        ComponentColorSets.getLightComponents(),
                        true,
                        null
                );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Ends the replace group after the optional trace end, mirroring the nesting in
        // getDarkColors.
        composer.endReplaceGroup();
        return appColors;
    }

    /**
     * Returns the dark selection colors built at class initialization; like lightSelectionColors,
     * it needs no Composer.
     */
    public static final TextSelectionColors darkSelectionColors() {
        return darkSelection;
    }
}
