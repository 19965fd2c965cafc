/*
 * Supplies sizes and colours for outlined text fields. colors() passes most of its arguments to
 * Material's outlinedTextFieldColors and the four supporting colours to AdditionalTextFieldColors,
 * returning both in one AppTextFieldColors. The functions that return State wrap their choice in
 * rememberUpdatedState, so they must be called during composition, and the State they return
 * reflects the latest arguments on each recomposition.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes, border widths and colours of the outlined text fields. */
object AppTextFieldDefaults {
    val minHeight = 48.dp
    val extendedMinHeight = 98.dp
    val minWidth = 280.dp
    val contentPadding = 12.dp
    val iconSize = 16.dp
    /**
     * Both widths are private and reachable only through borderWidth.
     */
    private val thinBorderWidth = 1.dp
    private val thickBorderWidth = 2.dp

    /** The border is thin only when the field is neither focused nor in error. */
    @Composable
    fun borderWidth(focused: Boolean, error: Boolean): State<Dp> =
        rememberUpdatedState(if (!focused && !error) thinBorderWidth else thickBorderWidth)

    /**
     * By default, the error border is tertiary at half alpha, while the error label and
     * focusedErrorColor use full tertiary. The error leading icon and the error counter use the
     * error colour, and the error cursor stays onBackground.primary. hintColor, focusedErrorColor,
     * errorCounterTextColor and errorHintColor go only to supportingColors. Material colours not
     * listed here, such as placeholder colours, keep Material's own defaults.
     */
    @Composable
    fun colors(
        textColor: Color = AppTheme.colors.onBackground.primary,
        disabledTextColor: Color = AppTheme.colors.onBackground.disabled,
        backgroundColor: Color = Color.Transparent,
        cursorColor: Color = AppTheme.colors.primary,
        errorCursorColor: Color = AppTheme.colors.onBackground.primary,
        focusedBorderColor: Color = AppTheme.colors.primary,
        unfocusedBorderColor: Color = AppTheme.colors.onBackground.disabled,
        disabledBorderColor: Color = AppTheme.colors.onBackground.disabled,
        errorBorderColor: Color = AppTheme.colors.tertiary.copy(alpha = 0.5f),
        leadingIconColor: Color = AppTheme.colors.onBackground.disabled,
        disabledLeadingIconColor: Color = AppTheme.colors.onBackground.disabled,
        errorLeadingIconColor: Color = AppTheme.colors.error,
        trailingIconColor: Color = AppTheme.colors.onBackground.disabled,
        focusedLabelColor: Color = AppTheme.colors.primary,
        unfocusedLabelColor: Color = AppTheme.colors.onBackground.disabled,
        hintColor: Color = AppTheme.colors.primary,
        focusedErrorColor: Color = AppTheme.colors.tertiary,
        errorCounterTextColor: Color = AppTheme.colors.error,
        errorHintColor: Color = AppTheme.colors.onBackground.disabled,
        errorLabelColor: Color = AppTheme.colors.tertiary,
    ): AppTextFieldColors = AppTextFieldColors(
        textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = textColor,
            disabledTextColor = disabledTextColor,
            backgroundColor = backgroundColor,
            cursorColor = cursorColor,
            errorCursorColor = errorCursorColor,
            focusedBorderColor = focusedBorderColor,
            unfocusedBorderColor = unfocusedBorderColor,
            disabledBorderColor = disabledBorderColor,
            errorBorderColor = errorBorderColor,
            leadingIconColor = leadingIconColor,
            disabledLeadingIconColor = disabledLeadingIconColor,
            errorLeadingIconColor = errorLeadingIconColor,
            trailingIconColor = trailingIconColor,
            focusedLabelColor = focusedLabelColor,
            unfocusedLabelColor = unfocusedLabelColor,
            errorLabelColor = errorLabelColor,
        ),
        supportingColors = AdditionalTextFieldColors(hintColor, focusedErrorColor, errorCounterTextColor, errorHintColor),
    )
}

/** The material colours of the field itself and the colours of the line below it. */
data class AppTextFieldColors(
    val textFieldColors: TextFieldColors,
    val supportingColors: AdditionalTextFieldColors,
)

/** Supporting text takes the error colour in error and the hint colour otherwise; the counter the error or the grey hint colour. */
data class AdditionalTextFieldColors(
    private val hintColor: Color,
    private val focusedErrorColor: Color,
    private val errorCounterTextColor: Color,
    private val errorHintColor: Color,
) {
    /**
     * Only isError decides the colour; focus and the enabled state play no part.
     */
    @Composable
    fun helperColor(isError: Boolean): State<Color> = rememberUpdatedState(if (isError) focusedErrorColor else hintColor)

    /**
     * For example, a disabled field in error gets errorHintColor, because both enabled and isError
     * must be true to get errorCounterTextColor.
     */
    @Composable
    fun counterColor(enabled: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(if (enabled && isError) errorCounterTextColor else errorHintColor)
}
