/*
 * Holds five composable lambdas for image and loading UI: a centred progress spinner for an
 * animated-visibility slot, a crossfade plugin set, a zoomable image for a successful Glide load,
 * a loading and failure placeholder plugin set, and an empty slot. Each is created once at object
 * initialisation, stored in a mutable field and returned unchanged by its getter. The plugin
 * lambdas run with ImagePluginComponent as receiver, where unary plus adds a plugin to that
 * component.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import com.smarttoolfactory.zoom.EnhancedZoomableImage
import com.lalafo.R.drawable as DrawableIds

// Cached composable lambdas used by Widgets.kt.
object `ComposableSingletons$WidgetsKt` {
    @JvmField
    var lambda1: @Composable AnimatedVisibilityScope.() -> Unit = composableLambdaInstance(
        365807476,
        false,
        @Composable fun AnimatedVisibilityScope.() {
            // Filling the available size and centring keeps the spinner in the middle of the area
            // the animated content is given.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    ) as @Composable AnimatedVisibilityScope.() -> Unit

    @JvmField
    var lambda2: @Composable ImagePluginComponent.() -> Unit = composableLambdaInstance(
        1681754410,
        false,
        @Composable fun ImagePluginComponent.() {
            +CrossfadePlugin()
        }
    ) as @Composable ImagePluginComponent.() -> Unit

    /**
     * Receives the success state and a painter, ignores the painter and shows the bitmap from the
     * state instead. The !! throws NullPointerException if the success state carries no
     * imageBitmap.
     */
    @JvmField
    var lambda3: @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit = composableLambdaInstance(
        2079604205,
        false,
        @Composable fun BoxScope.(imageState: GlideImageState.Success, painter: Painter) {
            // ContentScale.Fit shows the whole bitmap inside the full-size area before any zoom,
            // and pan is not limited.
            EnhancedZoomableImage(
                modifier = Modifier.fillMaxSize(),
                imageBitmap = imageState.imageBitmap!!,
                contentScale = ContentScale.Fit,
                limitPan = false,
                moveToBounds = true,
                // Gestures are only handled while the image is zoomed in.
                enabled = { zoom, _, _ ->
                    zoom > 1f
                },
                clipTransformToContentScale = false
            )
        }
    ) as @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit

    /**
     * Failure and loading both use the same photo placeholder drawable, so a failed load looks the
     * same as one still in progress.
     */
    @JvmField
    var lambda4: @Composable ImagePluginComponent.() -> Unit = composableLambdaInstance(
        -1647234074,
        false,
        @Composable fun ImagePluginComponent.() {
            +PlaceholderPlugin.Failure(painterResource(DrawableIds.ic_photo_placeholder))
            +PlaceholderPlugin.Loading(painterResource(DrawableIds.ic_photo_placeholder))
        }
    ) as @Composable ImagePluginComponent.() -> Unit

    /**
     * The body is empty, so this slot draws nothing when invoked.
     */
    @JvmField
    var lambda5: @Composable () -> Unit = composableLambdaInstance(
        2001971327,
        false,
        @Composable { }
    ) as @Composable () -> Unit

    fun getLambda1(): @Composable AnimatedVisibilityScope.() -> Unit {
        return lambda1
    }

    fun getLambda2(): @Composable ImagePluginComponent.() -> Unit {
        return lambda2
    }

    fun getLambda3(): @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit {
        return lambda3
    }

    fun getLambda4(): @Composable ImagePluginComponent.() -> Unit {
        return lambda4
    }

    fun getLambda5(): @Composable () -> Unit {
        return lambda5
    }
}
