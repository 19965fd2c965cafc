/*
 * Holds button sizing constants and composable factories for button elevation, border strokes and
 * color sets. The static initializer computes every size, padding and min-width value once. Each
 * factory takes a defaults bitmask in which a set bit replaces the matching argument: elevation
 * uses Dp.l(0), the color methods read a value from AppTheme colors through the composer. Every
 * factory opens a replace group under its own fixed key, emits trace events only while tracing
 * runs, closes the group and then returns.
 */
package ui.button;

import units.Dp;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import classifieds.yalla.design_system.design.compose.AppTheme;

/**
 * A singleton with a private constructor, so callers reach every member through INSTANCE. Every
 * static field is final, so no value changes after class initialization.
 */
public final class AppButtonDefaults {

    /**
     * Java runs static initializers in textual order, so this instance is created before the
     * static block below assigns anything. The constructor must therefore never read these fields,
     * which are still zero or null at that moment.
     */
    public static final AppButtonDefaults INSTANCE = new AppButtonDefaults();
    /**
     * Both icon sizes come from the same 24 and 20 used below; size24 also feeds the side values
     * of wideContentPadding.
     */
    private static final float iconSize;
    private static final float smallIconSize;
    /**
     * defaultHeight and mediumHeight both come from Dp.l(36), so they hold equal values. The
     * height ladder is small 32, default and medium 36, large 40 and extra large 48.
     */
    private static final float defaultHeight;
    private static final float mediumHeight;
    private static final float smallHeight;
    private static final float largeHeight;
    private static final float extraLargeHeight;
    /**
     * Every padding is built from four values in alternating pairs, where the first equals the
     * third and the second equals the fourth.
     */
    private static final PaddingValues largeContentPadding;
    private static final PaddingValues wideContentPadding;
    private static final PaddingValues mediumContentPadding;
    private static final PaddingValues smallContentPadding;
    private static final PaddingValues iconContentPadding;
    /**
     * Modifier chains started from Modifier.Companion, with 160, 128 and 98 as their width
     * arguments.
     */
    private static final Modifier largeMinWidth;
    private static final Modifier mediumMinWidth;
    private static final Modifier smallMinWidth;
    /**
     * borderWidth is read by both outlined border-stroke factories; strokeWidth is exposed only
     * through its getter.
     */
    private static final float borderWidth;
    private static final float strokeWidth;

    static {
        // Size literals are held in local floats so one number feeds several fields. Editing
        // size24, for example, changes both iconSize and wideContentPadding.
        float size24 = 24;
        iconSize = Dp.l(size24);
        smallIconSize = Dp.l(20);
        float size36 = 36;
        defaultHeight = Dp.l(size36);
        mediumHeight = Dp.l(size36);
        smallHeight = Dp.l(32);
        largeHeight = Dp.l(40);
        extraLargeHeight = Dp.l(48);
        float size18 = 18;
        float horizontal18 = Dp.l(size18);
        float size12 = 12;
        // The arguments run 18, 12, 18, 12. horizontal18 is computed once and then repeated
        // through a second Dp.l(size18) call.
        largeContentPadding = PaddingKt.d(horizontal18, Dp.l(size12), Dp.l(size18), Dp.l(size12));
        float horizontal24 = Dp.l(size24);
        float size8 = 8;
        // Alternates 24 and 8. Because it reuses size24, the wide padding stays tied to iconSize.
        wideContentPadding = PaddingKt.d(horizontal24, Dp.l(size8), Dp.l(size24), Dp.l(size8));
        float size16 = 16;
        float horizontal16 = Dp.l(size16);
        float size6 = 6;
        // Alternates 16 and 6. smallContentPadding on the next line keeps the 6 but narrows 16 to
        // 12.
        mediumContentPadding = PaddingKt.d(horizontal16, Dp.l(size6), Dp.l(size16), Dp.l(size6));
        smallContentPadding = PaddingKt.d(Dp.l(size12), Dp.l(size6), Dp.l(size12), Dp.l(size6));
        // All four arguments are 8, so the result is the same on every side.
        iconContentPadding = PaddingKt.d(Dp.l(size8), Dp.l(size8), Dp.l(size8), Dp.l(size8));
        Modifier.Companion companion = Modifier.Companion;
        // The three min-width modifiers differ only in width (160, 128 and 98); the trailing 0.0F,
        // 2 and null arguments are identical across all three.
        largeMinWidth = SizeKt.b(companion, Dp.l(160), 0.0F, 2, null);
        mediumMinWidth = SizeKt.b(companion, Dp.l(128), 0.0F, 2, null);
        smallMinWidth = SizeKt.b(companion, Dp.l(98), 0.0F, 2, null);
        // borderWidth (1) is half of strokeWidth (2).
        borderWidth = Dp.l(1);
        strokeWidth = Dp.l(2);
    }

    private AppButtonDefaults() {
    }

    /**
     * Returns a ButtonElevation built by ButtonDefaults.INSTANCE.b from five resolved elevations.
     * In parameter order, bits 1, 2, 4, 8 and 16 of defaults each replace one argument with
     * Dp.l(0). For example, defaults = 5 zeroes defaultElevation and disabledElevation and passes
     * pressed, focused and hovered through unchanged; defaults = 31 zeroes all five.
     */
    public final ButtonElevation elevation(float defaultElevation, float pressedElevation, float disabledElevation, float focusedElevation, float hoveredElevation, Composer $composer, int $changed, int defaults) {
        // Opens a replace group that endReplaceGroup closes just before the single return. Any
        // early return added later must also close the group, or the composer's group nesting goes
        // out of balance.
        $composer.startReplaceGroup(-312065842);
        float resolvedDefault = (defaults & 1) != 0 ? Dp.l(0) : defaultElevation;
        float resolvedPressed = (defaults & 2) != 0 ? Dp.l(0) : pressedElevation;
        float resolvedDisabled = (defaults & 4) != 0 ? Dp.l(0) : disabledElevation;
        float resolvedFocused = (defaults & 8) != 0 ? Dp.l(0) : focusedElevation;
        float resolvedHovered = (defaults & 16) != 0 ? Dp.l(0) : hoveredElevation;
        // The start and end trace calls sit behind the same check, so trace events appear only in
        // matched pairs and only while a trace is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-312065842, $changed, -1, "classifieds.yalla.design_system.design.compose.button.AppButtonDefaults.elevation (Button.kt:154)");
        }
        // The mask keeps bits 1 to 15 of the caller's flags and clears bit 0 and every bit above
        // 15; ButtonDefaults.$stable shifted left by 15 is then OR'd in. For $changed = 0x10003
        // the masked part is 0x0002.
        ButtonElevation res = ButtonDefaults.INSTANCE.b(resolvedDefault, resolvedPressed, resolvedDisabled, resolvedFocused, resolvedHovered, $composer, $changed & 0xfffe | ButtonDefaults.$stable << 15, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return res;
    }

    /**
     * Each getter returns its static field directly, so repeated calls give the same float or the
     * same PaddingValues instance.
     */
    public final float getSmallIconSize() {
        return smallIconSize;
    }

    public final float getExtraLargeHeight() {
        return extraLargeHeight;
    }

    public final PaddingValues getLargeContentPadding() {
        return largeContentPadding;
    }

    public final float getLargeHeight() {
        return largeHeight;
    }

    public final PaddingValues getWideContentPadding() {
        return wideContentPadding;
    }

    public final float getMediumHeight() {
        return mediumHeight;
    }

    public final float getDefaultHeight() {
        return defaultHeight;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final float getIconSize() {
        return iconSize;
    }

    public final float getSmallHeight() {
        return smallHeight;
    }

    public final PaddingValues getMediumContentPadding() {
        return mediumContentPadding;
    }

    public final PaddingValues getSmallContentPadding() {
        return smallContentPadding;
    }

    public final PaddingValues getIconContentPadding() {
        return iconContentPadding;
    }

    /**
     * Builds a stroke of borderWidth whose color is borderColor when enabled is true and
     * disabledBorderColor otherwise. Bit 2 of defaults swaps in the green secondary text color
     * from the theme, and bit 4 swaps in the green secondary disabled text color. Bit 1 is not
     * read, so enabled is always taken as given. Example: defaults = 6 with enabled = false yields
     * the theme's disabled color.
     */
    public final BorderStroke outlinedGreenBorderStroke(boolean enabled, long borderColor, long disabledBorderColor, Composer $composer, int $changed, int defaults) {
        $composer.startReplaceGroup(-474692563);
        // The theme is read only for a set bit, so a caller that passes explicit colors avoids the
        // AppTheme lookup entirely.
        if ((defaults & 2) != 0) {
            borderColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getSecondary().getTextColor();
        }
        if ((defaults & 4) != 0) {
            disabledBorderColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getSecondary().getDisabledTextColor();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-474692563, $changed, -1, "classifieds.yalla.design_system.design.compose.button.AppButtonDefaults.outlinedGreenBorderStroke (Button.kt:342)");
        }
        // Both colors are resolved before this choice, even though only one of them goes into the
        // stroke.
        BorderStroke borderStroke = BorderStrokeKt.a(borderWidth, enabled ? borderColor : disabledBorderColor);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return borderStroke;
    }

    /**
     * Same logic and bit layout as outlinedGreenBorderStroke, but reading the pink secondary
     * palette. Both methods share borderWidth, so the two outlines always have the same width.
     */
    public final BorderStroke outlinedPinkBorderStroke(boolean enabled, long borderColor, long disabledBorderColor, Composer $composer, int $changed, int defaults) {
        $composer.startReplaceGroup(1661798784);
        if ((defaults & 2) != 0) {
            borderColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getSecondary().getTextColor();
        }
        if ((defaults & 4) != 0) {
            disabledBorderColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getSecondary().getDisabledTextColor();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1661798784, $changed, -1, "classifieds.yalla.design_system.design.compose.button.AppButtonDefaults.outlinedPinkBorderStroke (Button.kt:349)");
        }
        BorderStroke borderStroke = BorderStrokeKt.a(borderWidth, enabled ? borderColor : disabledBorderColor);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return borderStroke;
    }

    /**
     * Resolves six colors and wraps them in a DefaultIconButtonColors. Bits 1, 2, 4, 8, 16 and 32
     * of defaults map in order to backgroundColor, textColor, disabledBackgroundColor,
     * disabledTextColor, focusTextColor and focusBackgroundColor. Each set bit replaces that
     * argument with the matching field of the blue primary palette. With defaults = 0x3F all six
     * colors come from the theme; with 0x21 only background and focus background do.
     */
    public final IconButtonColors2 primaryBlueButtonColors(long backgroundColor, long textColor, long disabledBackgroundColor, long disabledTextColor, long focusTextColor, long focusBackgroundColor, Composer $composer, int $changed, int defaults) {
        $composer.startReplaceGroup(1572973544);
        // The bits are checked independently and each check makes its own getColors call with the
        // composer, so any mix of caller colors and theme colors is allowed.
        if ((defaults & 1) != 0) {
            backgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getBlue().getPrimary().getBackgroundColor();
        }
        if ((defaults & 2) != 0) {
            textColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getBlue().getPrimary().getTextColor();
        }
        if ((defaults & 4) != 0) {
            disabledBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getBlue().getPrimary().getDisabledBackgroundColor();
        }
        if ((defaults & 8) != 0) {
            disabledTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getBlue().getPrimary().getDisabledTextColor();
        }
        if ((defaults & 16) != 0) {
            focusTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getBlue().getPrimary().getFocusTextColor();
        }
        if ((defaults & 32) != 0) {
            focusBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getBlue().getPrimary().getFocusBackgroundColor();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1572973544, $changed, -1, "classifieds.yalla.design_system.design.compose.button.AppButtonDefaults.primaryBlueButtonColors (Button.kt:240)");
        }
        // Arguments go in parameter order, with focusTextColor ahead of focusBackgroundColor. All
        // six are longs, so swapping any two would still compile but would silently exchange the
        // colors.
        IconButtonColors2 buttonColors = new DefaultIconButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Same six-bit layout and construction as primaryBlueButtonColors, reading the green primary
     * palette.
     */
    public final IconButtonColors2 primaryGreenButtonColors(long backgroundColor, long textColor, long disabledBackgroundColor, long disabledTextColor, long focusTextColor, long focusBackgroundColor, Composer $composer, int $changed, int defaults) {
        $composer.startReplaceGroup(1618381225);
        if ((defaults & 1) != 0) {
            backgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getPrimary().getBackgroundColor();
        }
        if ((defaults & 2) != 0) {
            textColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getPrimary().getTextColor();
        }
        if ((defaults & 4) != 0) {
            disabledBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getPrimary().getDisabledBackgroundColor();
        }
        if ((defaults & 8) != 0) {
            disabledTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getPrimary().getDisabledTextColor();
        }
        if ((defaults & 16) != 0) {
            focusTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getPrimary().getFocusTextColor();
        }
        if ((defaults & 32) != 0) {
            focusBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getPrimary().getFocusBackgroundColor();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1618381225, $changed, -1, "classifieds.yalla.design_system.design.compose.button.AppButtonDefaults.primaryGreenButtonColors (Button.kt:172)");
        }
        IconButtonColors2 buttonColors = new DefaultIconButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Same six-bit layout as primaryBlueButtonColors, reading the pink primary palette.
     */
    public final IconButtonColors2 primaryPinkButtonColors(long backgroundColor, long textColor, long disabledBackgroundColor, long disabledTextColor, long focusTextColor, long focusBackgroundColor, Composer $composer, int $changed, int defaults) {
        $composer.startReplaceGroup(-377723900);
        if ((defaults & 1) != 0) {
            backgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getPrimary().getBackgroundColor();
        }
        if ((defaults & 2) != 0) {
            textColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getPrimary().getTextColor();
        }
        if ((defaults & 4) != 0) {
            disabledBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getPrimary().getDisabledBackgroundColor();
        }
        if ((defaults & 8) != 0) {
            disabledTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getPrimary().getDisabledTextColor();
        }
        if ((defaults & 16) != 0) {
            focusTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getPrimary().getFocusTextColor();
        }
        if ((defaults & 32) != 0) {
            focusBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getPrimary().getFocusBackgroundColor();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-377723900, $changed, -1, "classifieds.yalla.design_system.design.compose.button.AppButtonDefaults.primaryPinkButtonColors (Button.kt:206)");
        }
        IconButtonColors2 buttonColors = new DefaultIconButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Same six-bit layout, but the values come straight from getButton().getWhite() with no
     * primary, secondary or text level in between.
     */
    public final IconButtonColors2 primaryWhiteButtonColors(long backgroundColor, long textColor, long disabledBackgroundColor, long disabledTextColor, long focusTextColor, long focusBackgroundColor, Composer $composer, int $changed, int defaults) {
        $composer.startReplaceGroup(-1187504049);
        if ((defaults & 1) != 0) {
            backgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getWhite().getBackgroundColor();
        }
        if ((defaults & 2) != 0) {
            textColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getWhite().getTextColor();
        }
        if ((defaults & 4) != 0) {
            disabledBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getWhite().getDisabledBackgroundColor();
        }
        if ((defaults & 8) != 0) {
            disabledTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getWhite().getDisabledTextColor();
        }
        if ((defaults & 16) != 0) {
            focusTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getWhite().getFocusTextColor();
        }
        if ((defaults & 32) != 0) {
            focusBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getWhite().getFocusBackgroundColor();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1187504049, $changed, -1, "classifieds.yalla.design_system.design.compose.button.AppButtonDefaults.primaryWhiteButtonColors (Button.kt:274)");
        }
        IconButtonColors2 buttonColors = new DefaultIconButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Same six-bit layout, reading the green secondary palette. outlinedGreenBorderStroke reads
     * the same palette's text colors for its border.
     */
    public final IconButtonColors2 secondaryGreenButtonColors(long backgroundColor, long textColor, long disabledBackgroundColor, long disabledTextColor, long focusTextColor, long focusBackgroundColor, Composer $composer, int $changed, int defaults) {
        $composer.startReplaceGroup(-470256265);
        if ((defaults & 1) != 0) {
            backgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getSecondary().getBackgroundColor();
        }
        if ((defaults & 2) != 0) {
            textColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getSecondary().getTextColor();
        }
        if ((defaults & 4) != 0) {
            disabledBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getSecondary().getDisabledBackgroundColor();
        }
        if ((defaults & 8) != 0) {
            disabledTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getSecondary().getDisabledTextColor();
        }
        if ((defaults & 16) != 0) {
            focusTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getSecondary().getFocusTextColor();
        }
        if ((defaults & 32) != 0) {
            focusBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getSecondary().getFocusBackgroundColor();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-470256265, $changed, -1, "classifieds.yalla.design_system.design.compose.button.AppButtonDefaults.secondaryGreenButtonColors (Button.kt:189)");
        }
        IconButtonColors2 buttonColors = new DefaultIconButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Same six-bit layout, reading the pink secondary palette that outlinedPinkBorderStroke also
     * uses for its border colors.
     */
    public final IconButtonColors2 secondaryPinkButtonColors(long backgroundColor, long textColor, long disabledBackgroundColor, long disabledTextColor, long focusTextColor, long focusBackgroundColor, Composer $composer, int $changed, int defaults) {
        $composer.startReplaceGroup(524732022);
        if ((defaults & 1) != 0) {
            backgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getSecondary().getBackgroundColor();
        }
        if ((defaults & 2) != 0) {
            textColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getSecondary().getTextColor();
        }
        if ((defaults & 4) != 0) {
            disabledBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getSecondary().getDisabledBackgroundColor();
        }
        if ((defaults & 8) != 0) {
            disabledTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getSecondary().getDisabledTextColor();
        }
        if ((defaults & 16) != 0) {
            focusTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getSecondary().getFocusTextColor();
        }
        if ((defaults & 32) != 0) {
            focusBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getSecondary().getFocusBackgroundColor();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(524732022, $changed, -1, "classifieds.yalla.design_system.design.compose.button.AppButtonDefaults.secondaryPinkButtonColors (Button.kt:223)");
        }
        IconButtonColors2 buttonColors = new DefaultIconButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Same six-bit layout, reading the green text palette.
     */
    public final IconButtonColors2 textGreenButtonColors(long backgroundColor, long textColor, long disabledBackgroundColor, long disabledTextColor, long focusTextColor, long focusBackgroundColor, Composer $composer, int $changed, int defaults) {
        $composer.startReplaceGroup(157156162);
        if ((defaults & 1) != 0) {
            backgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getText().getBackgroundColor();
        }
        if ((defaults & 2) != 0) {
            textColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getText().getTextColor();
        }
        if ((defaults & 4) != 0) {
            disabledBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getText().getDisabledBackgroundColor();
        }
        if ((defaults & 8) != 0) {
            disabledTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getText().getDisabledTextColor();
        }
        if ((defaults & 16) != 0) {
            focusTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getText().getFocusTextColor();
        }
        if ((defaults & 32) != 0) {
            focusBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getGreen().getText().getFocusBackgroundColor();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(157156162, $changed, -1, "classifieds.yalla.design_system.design.compose.button.AppButtonDefaults.textGreenButtonColors (Button.kt:291)");
        }
        IconButtonColors2 buttonColors = new DefaultIconButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Same six-bit layout, reading the pink text palette. Like every factory here, it closes its
     * replace group before returning.
     */
    public final IconButtonColors2 textPinkButtonColors(long backgroundColor, long textColor, long disabledBackgroundColor, long disabledTextColor, long focusTextColor, long focusBackgroundColor, Composer $composer, int $changed, int defaults) {
        $composer.startReplaceGroup(-1117596853);
        if ((defaults & 1) != 0) {
            backgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getText().getBackgroundColor();
        }
        if ((defaults & 2) != 0) {
            textColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getText().getTextColor();
        }
        if ((defaults & 4) != 0) {
            disabledBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getText().getDisabledBackgroundColor();
        }
        if ((defaults & 8) != 0) {
            disabledTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getText().getDisabledTextColor();
        }
        if ((defaults & 16) != 0) {
            focusTextColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getText().getFocusTextColor();
        }
        if ((defaults & 32) != 0) {
            focusBackgroundColor = AppTheme.INSTANCE.getColors($composer, 6).getButton().getPink().getText().getFocusBackgroundColor();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1117596853, $changed, -1, "classifieds.yalla.design_system.design.compose.button.AppButtonDefaults.textPinkButtonColors (Button.kt:308)");
        }
        IconButtonColors2 buttonColors = new DefaultIconButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return buttonColors;
    }
}
