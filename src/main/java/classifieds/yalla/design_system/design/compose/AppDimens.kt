/*
 * Holds fixed Dp sizes under many names. Several names carry the same value, for example 16dp for
 * default, padding, paddingMedium, mediumPadding, spacing and grid2. Each is still its own
 * constant, so editing one leaves the others unchanged.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Named paddings, spacings and sizes on the design system's 4dp grid. */
object AppDimens {
    val default: Dp = 16.dp
    val padding: Dp = 16.dp
    val paddingExtraSmall: Dp = 4.dp
    val paddingSmall: Dp = 8.dp
    val paddingMedium: Dp = 16.dp
    val paddingLarge: Dp = 24.dp
    /**
     * smallPadding duplicates the value of paddingSmall but is a separate constant.
     */
    val smallPadding: Dp = 8.dp
    val mediumPadding: Dp = 16.dp
    val horizontalPadding: Dp = 16.dp
    val verticalPadding: Dp = 12.dp
    val contentPadding: Dp = 16.dp
    val innerPadding: Dp = 12.dp
    val fieldPadding: Dp = 12.dp
    val spacing: Dp = 16.dp
    val spacingTiny: Dp = 4.dp
    val spacingSmall: Dp = 8.dp
    val itemSpacing: Dp = 8.dp
    val iconSpacing: Dp = 8.dp
    val textSpacing: Dp = 8.dp
    val titleSpacing: Dp = 8.dp
    val sectionSpacing: Dp = 24.dp
    val horizontalSpacing: Dp = 16.dp
    val verticalSpacing: Dp = 12.dp
    val grid2: Dp = 16.dp
    val borderWidth: Dp = 1.dp
    val iconSmall: Dp = 16.dp
    val iconSize: Dp = 24.dp
    val iconBgSize: Dp = 40.dp
    val iconButtonSize: Dp = 40.dp
    val buttonSize: Dp = 48.dp
    val imageSize: Dp = 48.dp

    /**
     * These functions return the matching property, so they follow any change to it.
     */
    fun padding(): Dp = padding
    fun spacing(): Dp = spacing
    fun iconSize(): Dp = iconSize
    fun imageSize(): Dp = imageSize
    fun horizontalSpacing(): Dp = horizontalSpacing
    /**
     * bottomSpacing and iconPadding return their own literals and are tied to no property.
     */
    fun bottomSpacing(): Dp = 16.dp
    fun iconPadding(): Dp = 8.dp
}
