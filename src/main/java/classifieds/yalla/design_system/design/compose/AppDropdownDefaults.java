/*
 * Central place for dropdown sizes and for the composable helpers that build elevation, borders
 * and colors from the app theme. Sizes and paddings are fixed once, when the class loads, and four
 * of them have getters. Each composable method opens a replace group on entry and closes it just
 * before returning, with optional tracing in between. In the `defaults` bitmask, each set bit
 * marks an omitted argument, which is replaced by a default before use.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import theme.Palette;
import androidx.compose.ui.unit.DpKt;

/**
 * Used only through INSTANCE, because the constructor is private.
 */
public final class AppDropdownDefaults {
    private static final float BorderWidth;
    private static final PaddingValues ContentPadding;
    private static final float HorizontalPadding;
    private static final float IconSize;
    private static final float ItemHeight;
    private static final float MinHeight;
    private static final PaddingValues TextFieldPadding;
    public static final int Unset = 0;
    public static final AppDropdownDefaults INSTANCE = new AppDropdownDefaults();

    static {
        // Sizes in dp: MinHeight 48, ItemHeight and IconSize both 36 from one local,
        // HorizontalPadding 16, BorderWidth 1. Changing itemSize moves ItemHeight and IconSize
        // together.
        MinHeight = DpKt.getDp(48);
        float itemSize = 36;
        ItemHeight = DpKt.getDp(itemSize);
        IconSize = DpKt.getDp(itemSize);
        HorizontalPadding = DpKt.getDp(16);
        BorderWidth = DpKt.getDp(1);
        float contentInset = 12;
        // The same 12 dp value is passed in all four positions, so the inset is even on every
        // side.
        ContentPadding = PaddingKt.d(DpKt.getDp(contentInset), DpKt.getDp(contentInset), DpKt.getDp(contentInset), DpKt.getDp(contentInset));
        float textFieldHorizontal = 8;
        float textFieldStart = DpKt.getDp(textFieldHorizontal);
        float textFieldVertical = 6;
        // The 8 dp value goes in the first and third positions and the 6 dp value in the second
        // and fourth. textFieldStart is the same 8 dp value as the third argument.
        TextFieldPadding = PaddingKt.d(textFieldStart, DpKt.getDp(textFieldVertical), DpKt.getDp(textFieldHorizontal), DpKt.getDp(textFieldVertical));
    }

    private AppDropdownDefaults() {
    }

    /**
     * Bits 1, 2, 4, 8 and 0x10 of `defaults` stand for the five elevation arguments, in parameter
     * order. Each flagged argument becomes 0 dp. For example, defaults = 3 zeroes the default and
     * pressed elevations and keeps the caller's hovered, focused and disabled values.
     */
    public final ButtonElevation elevation(float defaultElevation, float pressedElevation, float disabledElevation, float hoveredElevation, float focusedElevation, Composer composer, int changed, int defaults) {
        // The key passed here must match the group that endReplaceGroup closes. Every path reaches
        // that call, because there is no early return.
        composer.startReplaceGroup(-767757096);
        float resolvedDefault = (defaults & 1) != 0 ? DpKt.getDp(0) : defaultElevation;
        float resolvedPressed = (defaults & 2) != 0 ? DpKt.getDp(0) : pressedElevation;
        float resolvedDisabled = (defaults & 4) != 0 ? DpKt.getDp(0) : disabledElevation;
        float resolvedHovered = (defaults & 8) != 0 ? DpKt.getDp(0) : hoveredElevation;
        float resolvedFocused = (defaults & 0x10) != 0 ? DpKt.getDp(0) : focusedElevation;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-767757096, changed, -1, "classifieds.yalla.design_system.design.compose.AppDropdownDefaults.elevation (Dropdown.kt:329)");
        }
        // Bit 0 of `changed` is cleared before it is passed on, and ButtonDefaults.$stable is
        // OR-ed in at bit 15 and above.
        ButtonElevation result = ButtonDefaults.INSTANCE.b(resolvedDefault, resolvedPressed, resolvedDisabled, resolvedHovered, resolvedFocused, composer, changed & 0xfffe | ButtonDefaults.$stable << 15, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return result;
    }

    public final PaddingValues getContentPadding() {
        return ContentPadding;
    }

    public final float getMinHeight() {
        return MinHeight;
    }

    public final float getHorizontalPadding() {
        return HorizontalPadding;
    }

    public final float getIconSize() {
        return IconSize;
    }

    /**
     * Focus wins over disabled: if both flags are true, the themed outline color is used. If
     * neither is true, the caller's `border` comes back unchanged, so whatever was passed,
     * including null, is returned as is.
     */
    public final BorderStroke outlinedBorderStroke(boolean focused, boolean disabled, BorderStroke border, Composer composer, int changed) {
        composer.startReplaceGroup(193344350);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(193344350, changed, -1, "classifieds.yalla.design_system.design.compose.AppDropdownDefaults.outlinedBorderStroke (Dropdown.kt:356)");
        }
        if (focused) {
            border = androidx.compose.foundation.e_2.a(BorderWidth, AppTheme.INSTANCE.getColors(composer, 6).getComponents().getInput().getBorder().getOutline());
        } else if (disabled) {
            // The disabled color comes from a fixed Palette value, not from AppTheme, so it does
            // not follow theme changes.
            border = androidx.compose.foundation.e_2.a(BorderWidth, Color.l(Palette.INSTANCE.getSurfaceGreyDeep(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null));
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return border;
    }

    /**
     * Only bits 2 and 4 of `defaults` are read here, and they cover the two colors. `focused` has
     * no default. If both bits are set, both colors become the same grey outline, and the stroke
     * looks the same whether or not the field is focused.
     */
    public final BorderStroke outlinedGreyBorderStroke(boolean focused, long focusedColor, long unfocusedColor, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(648737885);
        if ((defaults & 2) != 0) {
            focusedColor = AppTheme.INSTANCE.getColors(composer, 6).getGrey().getOutline();
        }
        if ((defaults & 4) != 0) {
            unfocusedColor = AppTheme.INSTANCE.getColors(composer, 6).getGrey().getOutline();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(648737885, changed, -1, "classifieds.yalla.design_system.design.compose.AppDropdownDefaults.outlinedGreyBorderStroke (Dropdown.kt:369)");
        }
        BorderStroke border = androidx.compose.foundation.e_2.a(BorderWidth, focused ? focusedColor : unfocusedColor);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return border;
    }

    /**
     * Bits 1, 2, 4, 8, 0x10 and 0x20 cover the six colors, in parameter order. Each flagged color
     * is read from the current AppTheme colors.
     */
    public final DropdownColors primaryDropdownColors(long textColor, long hintColor, long iconColor, long disabledColor, long backgroundColor, long disabledBackgroundColor, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(1940467736);
        long text = (defaults & 1) != 0 ? AppTheme.INSTANCE.getColors(composer, 6).getGrey().getDefault() : textColor;
        long hint = (defaults & 2) != 0 ? AppTheme.INSTANCE.getColors(composer, 6).getGrey().getHint() : hintColor;
        long icon = (defaults & 4) != 0 ? AppTheme.INSTANCE.getColors(composer, 6).getGrey().getDefault() : iconColor;
        long disabled = (defaults & 8) != 0 ? AppTheme.INSTANCE.getColors(composer, 6).getInactive().getContent() : disabledColor;
        long background = (defaults & 0x10) != 0 ? AppTheme.INSTANCE.getColors(composer, 6).getComponents().getInput().getBackground().getDefault() : backgroundColor;
        long disabledBackground = (defaults & 0x20) != 0 ? AppTheme.INSTANCE.getColors(composer, 6).getComponents().getInput().getBackground().getDisabled() : disabledBackgroundColor;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1940467736, changed, -1, "classifieds.yalla.design_system.design.compose.AppDropdownDefaults.primaryDropdownColors (Dropdown.kt:345)");
        }
        // AppDropdownColors takes background, content, disabled background, disabled content, focus
        // content and focus background; it has no hint slot, and focus keeps the normal background.
        AppDropdownColors appDropdownColors = new AppDropdownColors(background, text, disabledBackground, disabled, icon, background, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return appDropdownColors;
    }
}
