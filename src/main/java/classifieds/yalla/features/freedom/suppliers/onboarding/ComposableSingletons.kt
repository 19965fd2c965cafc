/*
 * Holds a shared image-builder lambda that shows the unpressed check drawable as a loading
 * placeholder while an image loads.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.skydoves.landscapist.components.ImageComponentBuilder
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import com.lalafo.R

object ComposableSingletons {
    val iconLambda: @Composable ImageComponentBuilder.() -> Unit = {
        add(
            PlaceholderPlugin.Loading(painterResource(R.drawable.ic_check_unpressed))
        )
    }

}
