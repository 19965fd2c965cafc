/*
 * Holds one reusable composable lambda that draws the close icon from resources without a content
 * description.
 */
package classifieds.yalla.features.filter.v2.dropdown.price

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.lalafo.R

object ComposableSingletonsFilterPriceParamControllerV2Kt {
    val `lambda-1`: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
    }
}
