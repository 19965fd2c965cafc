package dimens

import androidx.compose.ui.unit.Dp
import classifieds.yalla.design_system.design.compose.SizeTokens

/** Button sizes; a tappable button is at least the 48dp touch target high. */
object ButtonDimens {
    val minHeight: Dp = SizeTokens.size48
}
