package classifieds.yalla.shared.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/** Material shapes with the design system's small, medium and large corner radii. */
object AppShapes {
    val small = RoundedCornerShape(8.dp)
    val medium = RoundedCornerShape(16.dp)
    val large = RoundedCornerShape(24.dp)

    fun shapes() = Shapes(small = small, medium = medium, large = large)
}

/** The Material shapes of the app theme. */
val shapes = AppShapes.shapes()
