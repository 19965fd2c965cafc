/*
 * Holds fixed dp sizes with no theme or composition input, so they can be read anywhere. Each role
 * name is its own field that merely repeats the value of a sizeN. To resize a role, change that
 * field alone; editing sizeN leaves its roles unchanged, and the reverse holds too.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Component sizes. The suffix of sizeN matches its value (size24 is 24.dp); the role names
 * (icon, iconButton, ...) each stand on one of those sizes.
 */
object SizeTokens {
    val size12: Dp = 12.dp

    val size14: Dp = 14.dp

    val size16: Dp = 16.dp
    val iconSmall: Dp = 16.dp
    val smallIcon: Dp = 16.dp
    val chevron: Dp = 16.dp

    val size18: Dp = 18.dp

    val size20: Dp = 20.dp
    val iconCompact: Dp = 20.dp

    val size24: Dp = 24.dp
    val icon: Dp = 24.dp
    val iconSize: Dp = 24.dp
    val actionIcon: Dp = 24.dp
    val checkbox: Dp = 24.dp
    val cartIcon: Dp = 24.dp
    val logoHeight: Dp = 24.dp

    val size26: Dp = 26.dp
    val cartIconSelected: Dp = 26.dp

    val size32: Dp = 32.dp
    val icon32: Dp = 32.dp
    val iconLarge: Dp = 32.dp
    val imageMini: Dp = 32.dp

    val size40: Dp = 40.dp
    val iconButton: Dp = 40.dp
    val iconButtonSize: Dp = 40.dp
    val iconContainer: Dp = 40.dp
    val iconBackground: Dp = 40.dp

    val size48: Dp = 48.dp

    val size64: Dp = 64.dp

    val logoWidth: Dp = 72.dp

    val size80: Dp = 80.dp

    val size96: Dp = 96.dp
    val emptyStateIcon: Dp = 96.dp

    /**
     * Call form of size20 for callers that write size20(). It returns the property's current
     * value.
     */
    fun size20(): Dp = size20

    /**
     * The property size32 already compiles to a JVM getter named getSize32, so this function needs
     * a different JVM name to avoid a clash. Kotlin callers still write getSize32().
     */
    @JvmName("size32Call")
    fun getSize32(): Dp = size32
}
