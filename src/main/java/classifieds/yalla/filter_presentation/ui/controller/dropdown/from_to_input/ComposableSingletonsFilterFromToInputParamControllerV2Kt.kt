/*
 * Holds one composable that draws the close drawable as an icon. Because it is a val in an object,
 * it is built once on first access and shared by every caller.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R.drawable as DrawableIds

object ComposableSingletonsFilterFromToInputParamControllerV2Kt {
    /** Close icon with the default tint. */
    val `lambda-1` = @Composable {
        // Passing a null contentDescription leaves the icon without an accessibility label, so any
        // spoken label must come from the element that wraps it.
        Icon(
            painter = painterResource(DrawableIds.ic_close),
            contentDescription = null,
        )
    }
}
