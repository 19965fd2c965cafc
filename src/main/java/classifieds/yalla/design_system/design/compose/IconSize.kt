package classifieds.yalla.design_system.design.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Icon sizes read as IconSize.*; both are the standard 24 dp icon. */
object IconSize {
    val medium: Dp = 24.dp

    /** Trailing icons inside text fields. */
    val TEXT_FIELD: Dp = 24.dp
}
