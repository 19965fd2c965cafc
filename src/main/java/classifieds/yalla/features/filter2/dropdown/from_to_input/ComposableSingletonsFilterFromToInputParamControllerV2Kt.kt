/*
 * Holds one shared composable lambda that draws the close drawable as a material Icon, with a null
 * content description so accessibility services treat it as decorative.
 */
package classifieds.yalla.features.filter2.dropdown.from_to_input

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R.drawable as Drawables

object ComposableSingletonsFilterFromToInputParamControllerV2Kt {

    // Close icon shown by the from/to input controller
    val lambda1: @Composable () -> Unit = {
        Icon(painter = painterResource(id = Drawables.ic_close), contentDescription = null)
    }
}
