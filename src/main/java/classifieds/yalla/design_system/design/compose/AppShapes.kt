package classifieds.yalla.design_system.design.compose

import androidx.compose.ui.graphics.Shape

/**
 * Named shape slots from zero to large, plus shapes for components such as button and badge.
 */
data class AppShapes(
    val zero: Shape,
    val extraExtraSmall: Shape,
    val extraSmall: Shape,
    val small: Shape,
    val extraExtraMedium: Shape,
    val extraMedium: Shape,
    val medium: Shape,
    val large: Shape,
    val button: Shape,
    val textButton: Shape,
    val avatar: Shape,
    val label: Shape,
    val alertDialog: Shape,
    val oval: Shape,
    val badge: Shape
)
