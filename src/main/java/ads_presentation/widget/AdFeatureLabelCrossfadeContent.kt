/*
 * Adds a 50 millisecond crossfade to a feature label image as it appears.
 */
package ads_presentation.widget

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent

internal val AdFeatureLabelCrossfadeContent: @Composable ImagePluginComponent.() -> Unit = {
    +CrossfadePlugin(50)
}
