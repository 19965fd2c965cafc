/*
 * Declares top-level Landscapist component lambdas for chat image loading.
 */
package chat.widgets

import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import androidx.compose.runtime.Composable

// Image components that fade loaded images in.
val crossfadeComponent: @Composable ImagePluginComponent.() -> Unit = {
    +CrossfadePlugin()
}

/**
 * Same single crossfade plugin as crossfadeComponent, constructed anew each time the lambda runs.
 */
val otherCrossfadeComponent: @Composable ImagePluginComponent.() -> Unit = {
    +CrossfadePlugin()
}
