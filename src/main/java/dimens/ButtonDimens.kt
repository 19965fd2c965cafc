package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Button sizes; a tappable button is at least the 48dp touch target high. */
object ButtonDimens {
    val minHeight: Dp = 48.dp
}
