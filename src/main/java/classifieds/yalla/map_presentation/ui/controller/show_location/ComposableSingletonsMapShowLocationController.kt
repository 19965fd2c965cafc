/*
 * Holds one mutable composable lambda, kept on an object, that draws the back-arrow drawable as an
 * icon with a null content description, so it has no spoken label.
 */
package classifieds.yalla.map_presentation.ui.controller.show_location

import com.lalafo.R.drawable as IconIds
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal object ComposableSingletonsMapShowLocationController {
    // Back-arrow icon content
    var `lambda-1`: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = IconIds.ic_back_arrow),
            contentDescription = null
        )
    }
}
