/*
 * Design-system defaults for icon buttons: fixed dp sizes set once when the class loads, and
 * composable helpers that build color sets and a border from theme values. Each helper takes a
 * defaultsFlags bitmask. A set bit replaces the matching argument with the AppTheme value read
 * through the given Composer, and a clear bit keeps the caller's value. Every helper opens a
 * replace group, traces only while a trace is running, and closes the group before returning, so
 * it has to be called during composition with a live Composer.
 */
package ui.button;

import Y.Dp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import classifieds.yalla.design_system.design.compose.AppTheme;

/* compiled from: IconButton.kt */
public final class AppIconButtonDefaults {
    private static final float StrokeWidth;

    public static final int $stable = 0;
    /**
     * The one shared instance, made in the static block; the private constructor stops others from
     * being created.
     */
    public static final AppIconButtonDefaults instance;
    private static final float SmallIconSize;
    private static final float IconSize;

    public final float getIconSize() {
        return IconSize;
    }

    public final float getStrokeWidth() {
        return StrokeWidth;
    }

    /**
     * Border thickness that outlinedBorderStroke uses for both enabled and disabled states.
     */
    private static final float BorderWidth = DpKt.getDp(1);

    private AppIconButtonDefaults() {
    }

    static {
        // Runs once on class load. BorderWidth is initialized at its declaration earlier in the
        // text, so it is already set by this point.
        AppIconButtonDefaults appIconButtonDefaults = new AppIconButtonDefaults();
        instance = appIconButtonDefaults;
        SmallIconSize = DpKt.getDp(20);
        IconSize = DpKt.getDp(40);
        StrokeWidth = DpKt.getDp(2);
    }

    public final IconButtonColors2 greyIconButtonColors(long backgroundColor, long contentColor, long disabledBackgroundColor, long disabledContentColor, long focusBackground, long focusContent, androidx.compose.runtime.Composer composer, int changed, int defaultsFlags) {
        // Each helper has its own fixed group key, and every path below reaches endReplaceGroup,
        // which keeps the groups balanced.
        composer.startReplaceGroup(-428749042);
        // Bits follow the argument order: 1 background, 2 content, 4 disabled background, 8
        // disabled content, 16 focus background, 32 focus content. Example: defaultsFlags 5 (1 |
        // 4) takes background and disabled background from the grey theme set and keeps the other
        // four as passed; 0 keeps all six.
        if ((defaultsFlags & 1) != 0) {
            backgroundColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getGrey().getBackground();
        }
        if ((defaultsFlags & 2) != 0) {
            contentColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getGrey().getContent();
        }
        if ((defaultsFlags & 4) != 0) {
            disabledBackgroundColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getGrey().getDisabledBackground();
        }
        if ((defaultsFlags & 8) != 0) {
            disabledContentColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getGrey().getDisabledContent();
        }
        if ((defaultsFlags & 16) != 0) {
            focusBackground = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getGrey().getFocusBackground();
        }
        if ((defaultsFlags & 32) != 0) {
            focusContent = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getGrey().getFocusContent();
        }
        // Start and end use the same check, so a trace section is opened and closed only together.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-428749042, changed, -1, "classifieds.yalla.design_system.design.compose.button.AppIconButtonDefaults.greyIconButtonColors (IconButton.kt:259)");
        }
        // The six colors go to AppButtonColors in the same order as the parameters.
        AppButtonColors appButtonColors = new AppButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor, focusBackground, focusContent, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return appButtonColors;
    }

    public final androidx.compose.foundation.d_2 outlinedBorderStroke(boolean enabled, long borderColor, long disabledBorderColor, Composer composer, int changed, int defaultsFlags) {
        // Bit 1 belongs to enabled, which has no theme default. Only bits 2 (borderColor) and 4
        // (disabledBorderColor) are checked.
        composer.startReplaceGroup(-1820836040);
        if ((defaultsFlags & 2) != 0) {
            borderColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getOutlined().getBorder();
        }
        if ((defaultsFlags & 4) != 0) {
            disabledBorderColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getOutlined().getDisabledBorder();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1820836040, changed, -1, "classifieds.yalla.design_system.design.compose.button.AppIconButtonDefaults.outlinedBorderStroke (IconButton.kt:293)");
        }
        // enabled picks the color passed to e_2.a together with BorderWidth. Example: enabled
        // false with defaultsFlags 4 uses the outlined theme's disabled border, whatever
        // disabledBorderColor was passed in.
        androidx.compose.foundation.d_2 borderStroke = androidx.compose.foundation.e_2.a(BorderWidth, enabled ? borderColor : disabledBorderColor);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return borderStroke;
    }

    public final IconButtonColors2 outlinedIconButtonColors(long backgroundColor, long contentColor, long disabledBackgroundColor, long disabledContentColor, long focusBackground, long focusContent, Composer composer, int changed, int defaultsFlags) {
        composer.startReplaceGroup(375704017);
        // Same bit layout as greyIconButtonColors, but values come from the outlined theme set.
        if ((defaultsFlags & 1) != 0) {
            backgroundColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getOutlined().getBackground();
        }
        if ((defaultsFlags & 2) != 0) {
            contentColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getOutlined().getContent();
        }
        if ((defaultsFlags & 4) != 0) {
            disabledBackgroundColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getOutlined().getDisabledBackground();
        }
        if ((defaultsFlags & 8) != 0) {
            disabledContentColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getOutlined().getDisabledContent();
        }
        if ((defaultsFlags & 16) != 0) {
            focusBackground = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getOutlined().getFocusBackground();
        }
        if ((defaultsFlags & 32) != 0) {
            focusContent = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getOutlined().getFocusContent();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(375704017, changed, -1, "classifieds.yalla.design_system.design.compose.button.AppIconButtonDefaults.outlinedIconButtonColors (IconButton.kt:276)");
        }
        AppButtonColors appButtonColors = new AppButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor, focusBackground, focusContent, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return appButtonColors;
    }

    public final IconButtonColors2 whiteIconButtonColors(long backgroundColor, long contentColor, long disabledBackgroundColor, long disabledContentColor, long focusBackground, long focusContent, Composer composer, int changed, int defaultsFlags) {
        composer.startReplaceGroup(-2107473540);
        // Same bit layout again, reading the white theme set.
        if ((defaultsFlags & 1) != 0) {
            backgroundColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getWhite().getBackground();
        }
        if ((defaultsFlags & 2) != 0) {
            contentColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getWhite().getContent();
        }
        if ((defaultsFlags & 4) != 0) {
            disabledBackgroundColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getWhite().getDisabledBackground();
        }
        if ((defaultsFlags & 8) != 0) {
            disabledContentColor = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getWhite().getDisabledContent();
        }
        if ((defaultsFlags & 16) != 0) {
            focusBackground = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getWhite().getFocusBackground();
        }
        if ((defaultsFlags & 32) != 0) {
            focusContent = AppTheme.INSTANCE.getColors(composer, 6).getButtons().getIconButtons().getWhite().getFocusContent();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2107473540, changed, -1, "classifieds.yalla.design_system.design.compose.button.AppIconButtonDefaults.whiteIconButtonColors (IconButton.kt:242)");
        }
        AppButtonColors appButtonColors = new AppButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor, focusBackground, focusContent, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return appButtonColors;
    }
}
