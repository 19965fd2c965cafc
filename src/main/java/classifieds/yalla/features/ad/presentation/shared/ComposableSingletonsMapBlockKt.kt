/*
 * Holds a single reusable composable lambda that draws the tiny location pin drawable through
 * DropdownImage.
 */
package classifieds.yalla.features.ad.presentation.shared

import androidx.compose.runtime.Composable
import classifieds.yalla.design_system.design.compose.DropdownImage
import drawables.DrawableIds

internal object ComposableSingletonsMapBlockKt {

    val lambda1: @Composable () -> Unit = {
        DropdownImage(DrawableIds.ic_tiny_location_pin)
    }
}
