/*
 * Supplies chip design tokens (fixed dp sizes, two border widths and one padding) plus composable
 * factories for elevation, border strokes and two color sets. A factory with optional parameters
 * takes a bitmask whose set bits replace matching arguments with defaults, mostly read from
 * AppTheme.INSTANCE.current. Every factory wraps its body in one replace group and emits trace
 * events only while tracing is enabled. Both color factories return AppChipColors as a
 * ChipColorProvider, with the theme's selected tint in the seventh slot.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.DpKt;

public final class AppChipDefaults {
    public static final int $stable = 0;
    public static final AppChipDefaults INSTANCE;
    private static final float ChipSizeSmall;
    private static final float ChipSizeMedium;
    private static final float ChipSizeLarge;
    private static final float ChipIconSize;
    private static final float BorderWidthThin;
    private static final float BorderWidthThick;
    private static final PaddingValues ChipPadding;

    static {
        INSTANCE = new AppChipDefaults();
        ChipSizeSmall = DpKt.getDp(36);
        ChipSizeMedium = DpKt.getDp(44);
        ChipSizeLarge = DpKt.getDp(54);
        ChipIconSize = DpKt.getDp(36);
        BorderWidthThin = DpKt.getDp(1);
        BorderWidthThick = DpKt.getDp(2);
        ChipPadding = PaddingKt.d(DpKt.getDp(8), DpKt.getDp(4), DpKt.getDp(8), DpKt.getDp(4));
    }

    private AppChipDefaults() {
    }

    /**
     * Each set bit of n2 from 0x1 to 0x10 resets the matching dp argument, in order, to 0dp; n2 =
     * 0x3 keeps only dp3 to dp5 as given. The five values go to ButtonDefaults.INSTANCE.b with
     * bits 1 to 15 of n, ORed with ButtonDefaults.$stable shifted left by 15, and its result is
     * returned unchanged.
     */
    public final androidx.compose.material.f_2 elevation(float dp, float dp2, float dp3, float dp4, float dp5, final Composer composer, final int n, final int n2) {
        composer.startReplaceGroup(1684762360);
        if ((n2 & 0x1) != 0x0) {
            dp = DpKt.getDp(0);
        }
        if ((n2 & 0x2) != 0x0) {
            dp2 = DpKt.getDp(0);
        }
        if ((n2 & 0x4) != 0x0) {
            dp3 = DpKt.getDp(0);
        }
        if ((n2 & 0x8) != 0x0) {
            dp4 = DpKt.getDp(0);
        }
        if ((n2 & 0x10) != 0x0) {
            dp5 = DpKt.getDp(0);
        }
        if (ComposerKt.isTraceEnabled()) {
            ComposerKt.traceEventStart(1684762360, n, -1, "classifieds.yalla.design_system.design.compose.AppChipDefaults.elevation (Chip.kt:343)");
        }
        final androidx.compose.material.f_2 elevation$default = ButtonDefaults.INSTANCE.b(dp, dp2, dp3, dp4, dp5, composer, n & 0xFFFE | (ButtonDefaults.$stable << 15), 0);
        if (ComposerKt.isTraceEnabled()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return elevation$default;
    }

    public final PaddingValues getChipPadding() {
        return AppChipDefaults.ChipPadding;
    }

    public final float getChipSizeSmall() {
        return AppChipDefaults.ChipSizeSmall;
    }

    public final float getChipIconSize() {
        return AppChipDefaults.ChipIconSize;
    }

    public final float getChipSizeLarge() {
        return AppChipDefaults.ChipSizeLarge;
    }

    /**
     * When b is true the passed stroke is ignored and a 2dp BorderWidthThick stroke in the theme's
     * secondary chip button content color is returned; when false the passed borderStroke comes
     * back as is, null included.
     */
    public final BorderStroke outlinedGreenBorderStroke(final boolean b, BorderStroke borderStroke, final Composer composer, final int n) {
        composer.startReplaceGroup(-1181174107);
        if (ComposerKt.isTraceEnabled()) {
            ComposerKt.traceEventStart(-1181174107, n, -1, "classifieds.yalla.design_system.design.compose.AppChipDefaults.outlinedGreenBorderStroke (Chip.kt:389)");
        }
        if (b) {
            borderStroke = BorderStrokeKt.a(AppChipDefaults.BorderWidthThick, AppTheme.INSTANCE.current(composer, 6).chips().buttons().secondary().content());
        }
        if (ComposerKt.isTraceEnabled()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return borderStroke;
    }

    /**
     * Bits 0x2 and 0x4 of n2 swap color and disabledContent for theme defaults; no bit touches b.
     * The stroke is always 1dp: b = true uses color, b = false uses disabledContent, so n2 = 0x6
     * with b = false yields the theme's secondary disabledContent.
     */
    public final BorderStroke outlinedGreyBorderStroke(final boolean b, long color, long disabledContent, final Composer composer, final int n, final int n2) {
        composer.startReplaceGroup(-253770883);
        if ((n2 & 0x2) != 0x0) {
            color = AppTheme.INSTANCE.current(composer, 6).colors().getButtons();
        }
        if ((n2 & 0x4) != 0x0) {
            disabledContent = AppTheme.INSTANCE.current(composer, 6).chips().buttons().secondary().disabledContent();
        }
        if (ComposerKt.isTraceEnabled()) {
            ComposerKt.traceEventStart(-253770883, n, -1, "classifieds.yalla.design_system.design.compose.AppChipDefaults.outlinedGreyBorderStroke (Chip.kt:396)");
        }
        // Reusing disabledContent as the chosen color lets one BorderStroke call serve both
        // states.
        if (b) {
            disabledContent = color;
        }
        final BorderStroke borderStroke = BorderStrokeKt.a(AppChipDefaults.BorderWidthThin, disabledContent);
        if (ComposerKt.isTraceEnabled()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return borderStroke;
    }

    /**
     * Bits 0x1 to 0x20 of n2 each replace one color argument, in parameter order, with the theme's
     * highlight, primary and buttons colors, then the primary chip button disabledContent,
     * focusContent and focusBackground. The selected tint always comes from the theme and has no
     * parameter.
     */
    public final ChipColorProvider primaryChipColors(long background, long content, long disabledBackground, long disabledContent, long focusContent, long focusBackground, final Composer composer, final int n, final int n2) {
        composer.startReplaceGroup(-904576552);
        if ((n2 & 0x1) != 0x0) {
            background = AppTheme.INSTANCE.current(composer, 6).colors().getHighlight();
        }
        if ((n2 & 0x2) != 0x0) {
            content = AppTheme.INSTANCE.current(composer, 6).colors().getPrimary();
        }
        if ((n2 & 0x4) != 0x0) {
            disabledBackground = AppTheme.INSTANCE.current(composer, 6).colors().getButtons();
        }
        if ((n2 & 0x8) != 0x0) {
            disabledContent = AppTheme.INSTANCE.current(composer, 6).chips().buttons().primary().disabledContent();
        }
        if ((n2 & 0x10) != 0x0) {
            focusContent = AppTheme.INSTANCE.current(composer, 6).chips().buttons().primary().focusContent();
        }
        if ((n2 & 0x20) != 0x0) {
            focusBackground = AppTheme.INSTANCE.current(composer, 6).chips().buttons().primary().focusBackground();
        }
        if (ComposerKt.isTraceEnabled()) {
            ComposerKt.traceEventStart(-904576552, n, -1, "classifieds.yalla.design_system.design.compose.AppChipDefaults.primaryChipColors (Chip.kt:359)");
        }
        // All arguments but the last are raw longs, so swapping two of them compiles silently and
        // moves a color into the wrong slot.
        final AppChipColors appChipColors = new AppChipColors(background, content, disabledBackground, disabledContent, focusContent, focusBackground, AppTheme.INSTANCE.current(composer, 6).tints().selected(), null);
        if (ComposerKt.isTraceEnabled()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return appChipColors;
    }

    /**
     * Bit 0x1 of n7 forces b to false; bits 0x2 to 0x20 replace n to n5 with onSurface, background
     * and the secondary chip button disabledContent, focusContent and focusBackground. The content
     * color has no parameter: b picks the theme's primary color, otherwise the accent tint, and it
     * sits between n and n2 in AppChipColors.
     */
    public final ChipColorProvider secondaryChipColors(final boolean b, long n, long n2, long n3, long n4, long n5, final Composer composer, final int n6, final int n7) {
        composer.startReplaceGroup(-1482373695);
        // Copied into b2 so the bitmask default can override it while the parameter stays final.
        boolean b2 = b;
        if ((n7 & 0x1) != 0x0) {
            b2 = false;
        }
        if ((n7 & 0x2) != 0x0) {
            n = AppTheme.INSTANCE.current(composer, 6).colors().getOnSurface();
        }
        if ((n7 & 0x4) != 0x0) {
            n2 = AppTheme.INSTANCE.current(composer, 6).colors().getBackground();
        }
        if ((n7 & 0x8) != 0x0) {
            n3 = AppTheme.INSTANCE.current(composer, 6).chips().buttons().secondary().disabledContent();
        }
        if ((n7 & 0x10) != 0x0) {
            n4 = AppTheme.INSTANCE.current(composer, 6).chips().buttons().secondary().focusContent();
        }
        if ((n7 & 0x20) != 0x0) {
            n5 = AppTheme.INSTANCE.current(composer, 6).chips().buttons().secondary().focusBackground();
        }
        if (ComposerKt.isTraceEnabled()) {
            ComposerKt.traceEventStart(-1482373695, n6, -1, "classifieds.yalla.design_system.design.compose.AppChipDefaults.secondaryChipColors (Chip.kt:377)");
        }
        long chipColors;
        // Each branch opens its own replace group with its own key so the composer keeps the two
        // paths apart; the single endReplaceGroup below closes whichever one was opened.
        if (b2) {
            composer.startReplaceGroup(440218749);
            chipColors = AppTheme.INSTANCE.current(composer, 6).colors().getPrimary();
        }
        else {
            composer.startReplaceGroup(440219999);
            chipColors = AppTheme.INSTANCE.current(composer, 6).tints().accent();
        }
        composer.endReplaceGroup();
        final long selected = AppTheme.INSTANCE.current(composer, 6).tints().selected();
        final AppChipColors appChipColors = new AppChipColors(n, chipColors, n2, n3, n4, n5, selected, null);
        if (ComposerKt.isTraceEnabled()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return appChipColors;
    }
}
