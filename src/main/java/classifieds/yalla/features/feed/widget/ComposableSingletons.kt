/*
 * Holds Glide image slot lambdas as fields of one object, so every caller reuses the same lambda
 * instance. Their receiver and parameter types match the plugin, loading and failure slots of the
 * landscapist image API.
 */
package classifieds.yalla.features.feed.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.presentation_base.widget.shimmerEffect
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Functions used by code gen mechanism to achieve composable singletons
 * */
internal object ComposableSingletons {

    /**
     * Adds a crossfade with a duration of 50 to any image built with this component.
     */
    val imageComponentLambda: @Composable ImagePluginComponent.() -> Unit = {
        +CrossfadePlugin(duration = 50)
    }

    /**
     * The loading placeholder is a fixed size40 shimmer box, no matter how large the image area
     * is.
     */
    val glideSpacerLambda: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        Box(
            Modifier
                .size(SizeTokens.size40)
                .shimmerEffect()
        )
    }

    /**
     * The failure placeholder keeps the same size40 footprint but draws nothing visible.
     */
    val glideBoxLambda: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        Box(
            Modifier
                .size(SizeTokens.size40)
                .background(Color.Transparent)
        )
    }
}
