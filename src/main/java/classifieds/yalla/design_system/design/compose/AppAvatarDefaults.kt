package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object AppAvatarDefaults {
    val tinySize = 24.dp
    val smallSize = 32.dp
    val mediumSize = 40.dp
    val largeSize = 48.dp
    val extraLargeSize = 64.dp
    val iconSize = 32.dp

    val badgePadding = PaddingValues(start = 40.dp, top = 32.dp)

    /** The avatar widgets' names for the same sizes and paddings. */
    val avatarSizeSmall get() = smallSize
    val avatarSizeMedium get() = mediumSize
    val avatarSizeLarge get() = largeSize
    val avatarSizeXLarge get() = extraLargeSize
    val avatarBorderWidth get() = iconSize
    val avatarPadding get() = badgePadding

    /**
     * Composable because the border colour is read from AppTheme.colors at composition, unlike the
     * plain Dp sizes above.
     */
    @Composable
    fun outlinedGreyBorderStroke(): BorderStroke =
        BorderStroke(1.dp, AppTheme.colors.onSurface.grey)

    // Badge size for the given avatar size; unknown sizes fall back to 12.dp
    val CalculateBadgeSize: (Dp) -> Dp = { avatarSize: Dp ->
        when {
            avatarSize == tinySize -> 8.dp
            // Matching is exact Dp equality, not a range: 63.dp gets 12.dp rather than 14.dp, and
            // 20.dp gets 12.dp.
            avatarSize == smallSize || avatarSize == mediumSize || avatarSize == largeSize -> 12.dp
            avatarSize == extraLargeSize -> 14.dp
            else -> 12.dp
        }
    }

    /** Online badge size for an avatar of the given size. */
    fun adjustAvatarSize(size: Dp): Dp = CalculateBadgeSize(size)
}
