/*
 * Shares Landscapist image-loading lambdas for cart widgets: one adds a crossfade and a failure
 * placeholder, the other draws a spinner while Glide loads.
 */
package app.cart.widgets

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.SizeTokens
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin

internal object CartWidgetsSingletons {
    /**
     * Unary plus registers each plugin; painterResource is composable, so the error drawable is
     * resolved whenever this lambda runs in composition.
     */
    val loadingErrorContent: @Composable ImagePluginComponent.() -> Unit = {
        +CrossfadePlugin()
        +PlaceholderPlugin.Failure(painterResource(DrawableIds.ic_loading_image_error))
    }

    /**
     * The loading state argument is ignored, so the spinner size stays fixed.
     */
    val loadingContent: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        CircularProgressIndicator(modifier = Modifier.size(SizeTokens.size24))
    }
}
