/*
 * Supplies fixed text-field sizes and two composable helpers for the outlined text field. The dp
 * sizes are set once at class load and read through getters. borderWidth turns the focus and error
 * flags into a remembered border thickness, and outlinedTextFieldColors resolves each colour from
 * its argument or from AppTheme colors, then joins a material colour set with
 * DefaultAdditionalTextFieldColors into one AppTextFieldColors. Both composable methods open a
 * replace group on the caller's Composer and close it before returning, so they must run inside a
 * composition.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.material.TextFieldDefaults;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.DpKt;

public final class AppTextFieldDefaults {
    public static final AppTextFieldDefaults INSTANCE = new AppTextFieldDefaults();
    /**
     * Sizes in dp, fixed at class load. thinBorderWidth and thickBorderWidth have no getters and
     * are read only by borderWidth; the rest are returned as-is by the getters below.
     */
    private static final float minHeight = DpKt.getDp(48);
    private static final float minHeightWithLabel = DpKt.getDp(98);
    private static final float maxWidth = DpKt.getDp(280);
    private static final float horizontalPadding = DpKt.getDp(12);
    private static final float thinBorderWidth = DpKt.getDp(1);
    private static final float thickBorderWidth = DpKt.getDp(2);
    private static final float iconPadding = DpKt.getDp(16);

    private AppTextFieldDefaults() {
    }

    /**
     * Returns 1 dp only when the field is neither focused nor in error, and 2 dp otherwise. For
     * example, focused=true with error=false gives 2 dp, and so does focused=false with
     * error=true. rememberUpdatedState keeps one State object across recompositions and only swaps
     * its value, so a caller may hold the State and read the current thickness later.
     */
    public final State borderWidth(boolean focused, boolean error, Composer $composer, int $changed) {
        $composer.startReplaceGroup(-571890609);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-571890609, $changed, -1, "classifieds.yalla.design_system.design.compose.AppTextFieldDefaults.borderWidth (OutlinedTextField.kt:553)");
        }
        State thickness = SnapshotStateKt.rememberUpdatedState(Y.i_2.i(!focused && !error ? thinBorderWidth : thickBorderWidth), $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return thickness;
    }

    public final float getHorizontalPadding() {
        return horizontalPadding;
    }

    public final float getMinHeightWithLabel() {
        return minHeightWithLabel;
    }

    public final float getIconPadding() {
        return iconPadding;
    }

    public final float getMinHeight() {
        return minHeight;
    }

    public final float getMaxWidth() {
        return maxWidth;
    }

    /**
     * Each of the 22 colour arguments owns one bit of $default in parameter order, from 1 for
     * textColor up to 2097152 for errorLabelColor. A set bit discards the argument and reads the
     * theme colour instead; a clear bit keeps the argument. For example, $default = 257 (1 + 256)
     * takes textColor from getOnBackground().getFocused() and errorBorderColor from the tertiary
     * colour, while every other colour comes from its argument.
     */
    public final AppTextFieldColors outlinedTextFieldColors(long textColor, long disabledTextColor, long backgroundColor, long cursorColor, long errorCursorColor, long focusedBorderColor, long unfocusedBorderColor, long disabledBorderColor, long errorBorderColor, long focusedLeadingIconColor, long unfocusedLeadingIconColor, long disabledLeadingIconColor, long errorLeadingIconColor, long focusedTrailingIconColor, long unfocusedTrailingIconColor, long focusedLabelColor, long unfocusedLabelColor, long hintColor, long focusedErrorColor, long errorCounterTextColor, long errorHintColor, long errorLabelColor, Composer $composer, int $changed, int $changed1, int $changed2, int $default) {
        $composer.startReplaceGroup(503821337);
        long actualTextColor = (($default & 1) == 0) ? textColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getFocused();
        long actualDisabledTextColor = (($default & 2) == 0) ? disabledTextColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getDisabled();
        // Unlike the other defaults, the background default does not read the theme; it is the
        // fixed Color.b.e().
        long actualBackgroundColor = (($default & 4) == 0) ? backgroundColor : Color.b.e();
        long actualCursorColor = (($default & 8) == 0) ? cursorColor : AppTheme.INSTANCE.getColors($composer, 6).getPrimary();
        long actualErrorCursorColor = (($default & 16) == 0) ? errorCursorColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getFocused();
        long actualFocusedBorderColor = (($default & 32) == 0) ? focusedBorderColor : AppTheme.INSTANCE.getColors($composer, 6).getPrimary();
        long actualUnfocusedBorderColor = (($default & 64) == 0) ? unfocusedBorderColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getDisabled();
        long actualDisabledBorderColor = (($default & 128) == 0) ? disabledBorderColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getDisabled();
        // The default error border is the tertiary color put through Color.l with 0.5f. It differs
        // from the plain tertiary that error labels get by default.
        long actualErrorBorderColor = (($default & 256) == 0) ? errorBorderColor : Color.l(AppTheme.INSTANCE.getColors($composer, 6).getTertiary(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null);
        // By default the focused and the error leading icon both take
        // getOnBackground().getError(), the unfocused and disabled ones take getDisabled(), and
        // both trailing-icon defaults are getDisabled().
        long actualFocusedLeadingIconColor = (($default & 512) == 0) ? focusedLeadingIconColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getError();
        long actualUnfocusedLeadingIconColor = (($default & 1024) == 0) ? unfocusedLeadingIconColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getDisabled();
        long actualDisabledLeadingIconColor = (($default & 2048) == 0) ? disabledLeadingIconColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getDisabled();
        long actualErrorLeadingIconColor = (($default & 4096) == 0) ? errorLeadingIconColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getError();
        long actualFocusedTrailingIconColor = (($default & 8192) == 0) ? focusedTrailingIconColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getDisabled();
        long actualUnfocusedTrailingIconColor = (($default & 16384) == 0) ? unfocusedTrailingIconColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getDisabled();
        long actualFocusedLabelColor = (($default & 32768) == 0) ? focusedLabelColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getSelected();
        long actualUnfocusedLabelColor = (($default & 65536) == 0) ? unfocusedLabelColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getDisabled();
        // These last five colours never reach the material set; they go only to
        // DefaultAdditionalTextFieldColors.
        long actualHintColor = (($default & 131072) == 0) ? hintColor : AppTheme.INSTANCE.getColors($composer, 6).getPrimary();
        long actualFocusedErrorColor = (($default & 262144) == 0) ? focusedErrorColor : AppTheme.INSTANCE.getColors($composer, 6).getTertiary();
        long actualErrorCounterTextColor = (($default & 524288) == 0) ? errorCounterTextColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getError();
        long actualErrorHintColor = (($default & 1048576) == 0) ? errorHintColor : AppTheme.INSTANCE.getColors($composer, 6).getOnBackground().getDisabled();
        long actualErrorLabelColor = (($default & 2097152) == 0) ? errorLabelColor : AppTheme.INSTANCE.getColors($composer, 6).getTertiary();
        // Tracing starts only after every default is resolved, so the theme reads above fall
        // outside the trace event.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(503821337, $changed, $changed1, "classifieds.yalla.design_system.design.compose.AppTextFieldDefaults.outlinedTextFieldColors (OutlinedTextField.kt:588)");
        }
        // The four zero colors take the material defaults; the flag words forward this call's changed bits.
        AppTextFieldColors appTextFieldColors = new AppTextFieldColors(TextFieldDefaults.a.f(actualTextColor, actualDisabledTextColor, actualBackgroundColor, actualCursorColor, actualErrorCursorColor, actualFocusedBorderColor, actualUnfocusedBorderColor, actualDisabledBorderColor, actualErrorBorderColor, actualFocusedLeadingIconColor, actualUnfocusedLeadingIconColor, actualDisabledLeadingIconColor, actualErrorLeadingIconColor, actualFocusedTrailingIconColor, actualUnfocusedTrailingIconColor, 0L, 0L, 0L, 0L, actualFocusedLabelColor, actualUnfocusedLabelColor, $composer, $changed & 0x7ffffffe, 0xfffe & $changed1 | $changed1 << 12 & 0x70000000, $changed1 >> 18 & 0xe | 0x30, 491520), new DefaultAdditionalTextFieldColors(actualHintColor, actualFocusedErrorColor, actualErrorCounterTextColor, actualErrorHintColor, actualErrorLabelColor, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // This closes the group opened at the top; returning before it would leave the caller's
        // groups unbalanced.
        $composer.endReplaceGroup();
        return appTextFieldColors;
    }
}
