package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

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
) {
    /** Cards use the medium slot, as Material's cards do. */
    val card: Shape get() = medium

    /** Dialogs use the alert dialog slot. */
    val dialog: Shape get() = alertDialog

    /** Switch tracks and thumbs are fully rounded: the oval slot. */
    val round: Shape get() = oval

    /** Text fields use the medium slot; icon ripples are clipped to the oval slot. */
    val input: Shape get() = medium
    val icon: Shape get() = oval

    /** Round avatars and icon buttons use the oval slot. */
    val circle: Shape get() = oval

    /** Chips are pill-shaped: the oval slot. */
    val chip: Shape get() = oval

    /** Pill-shaped backgrounds (filter chips) are the chip slot. */
    val pill: Shape get() = chip

    /** Dropdown fields are shaped like the other text fields. */
    val dropdown: Shape get() = input

    /** Tab switcher tabs use the small slot. */
    val tab: Shape get() = small
}

/** Fallback when no shapes are provided: every slot is a square-cornered shape. */
val LocalAppShapes = staticCompositionLocalOf {
    RoundedCornerShape(0.dp).let { AppShapes(it, it, it, it, it, it, it, it, it, it, it, it, it, it, it) }
}
