/*
 * Supplies a composable lambda that passes a new CrossfadePlugin to the c method of the given
 * ImagePluginComponent.
 */
package classifieds.yalla.features.cart.widgets

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent

val widgetsLambda: @Composable (ImagePluginComponent) -> Unit = {
    it.c(
        CrossfadePlugin()
    )
}
