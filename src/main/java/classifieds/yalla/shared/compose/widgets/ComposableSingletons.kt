/*
 * Holds shared composable lambdas used as content slots. There is a centred progress spinner for
 * animated visibility, image plugin setups that add a crossfade or placeholder and error images, a
 * zoomable view for a loaded image, and an empty block. Each lambda is stored once in an object,
 * so every use refers to the same instance.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState
import com.smarttoolfactory.zoom.EnhancedZoomableImage
import placeholder.ImagePlaceholders
import app.resources2.DrawableIds

internal object ComposableSingletons {
    val visibilityProgressLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    val imageComponentLambda: @Composable ImagePluginComponent.() -> Unit = {
        add(CrossfadePlugin())
    }

    /**
     * Shows the loaded bitmap in a zoomable image and expects the success state to carry a bitmap,
     * since a null one throws at the !!. Gestures are enabled only while scale is above 1f: 1.5f
     * enables them, 1f does not.
     */
    val zoomableImageLambda: @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit =
        { imageState, painter ->
            EnhancedZoomableImage(
                modifier = Modifier.fillMaxWidth(),
                imageBitmap = imageState.imageBitmap!!,
                contentScale = ContentScale.Fit,
                limitPan = false,
                moveToBounds = true,
                enabled = { scale, _, _ ->
                    scale > 1f
                },
                clipTransformToContentScale = false
            )
        }

    /**
     * The same placeholder drawable is shown both while loading and on error.
     */
    val placeholderLambda: @Composable ImagePluginComponent.() -> Unit = {
        add(ImagePlaceholders.PlaceholderPlugin(painterResource(DrawableIds.ic_photo_placeholder)))
        add(ImagePlaceholders.ErrorPlugin(painterResource(DrawableIds.ic_photo_placeholder)))
    }

    /**
     * Draws nothing, for any slot that must be filled.
     */
    val emptyLambda: @Composable () -> Unit = {}
}
