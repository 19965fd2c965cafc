package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Chip sizes, border widths, padding and colour defaults. */
object AppChipDefaults {
    val MinWidth = 36.dp
    val MinHeight = 36.dp
    val MoleculeMinHeight = 44.dp
    private val BorderWidthThin = 1.dp
    private val BorderWidthThick = 2.dp
    val ContentPadding = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)

    /** Chips lie flat in every state. */
    @Composable
    fun elevation(): ButtonElevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)

    /** A selected chip gets a thick border in the primary colour; otherwise the caller's border, null included. */
    @Composable
    fun border(selected: Boolean, border: BorderStroke?): BorderStroke? =
        if (selected) BorderStroke(BorderWidthThick, AppTheme.colors.primary) else border

    /** A thin grey border, lighter when the chip is disabled. */
    @Composable
    fun secondaryBorder(enabled: Boolean): BorderStroke =
        BorderStroke(BorderWidthThin, if (enabled) AppTheme.colors.onBackground.lightGrey else AppTheme.colors.onBackground.extraLightGrey)

    /** Highlighted chip with primary text. */
    @Composable
    fun primaryColors(): ChipColorScheme = chipColors(
        backgroundColor = AppTheme.colors.highlight.container,
        contentColor = AppTheme.colors.primary,
    )

    /** Surface chip; its text is primary when selected and the content colour otherwise. */
    @Composable
    fun secondaryColors(selected: Boolean): ChipColorScheme = chipColors(
        backgroundColor = AppTheme.colors.surface,
        contentColor = if (selected) AppTheme.colors.primary else AppTheme.colors.onSurface.primary,
    )

    /** Chip colours from a background and a content colour; disabled, focused and selected states use theme colours. */
    @Composable
    fun chipColors(
        backgroundColor: Color,
        contentColor: Color,
        disabledBackgroundColor: Color = AppTheme.colors.onBackground.extraLightGrey,
        disabledContentColor: Color = AppTheme.colors.onBackground.disabled,
        focusContent: Color = contentColor,
        focusBackground: Color = backgroundColor,
        selectedBackground: Color = AppTheme.colors.highlight.container,
    ): ChipColorScheme = AppChipColors(
        backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor, focusContent, focusBackground, selectedBackground
    )
}
