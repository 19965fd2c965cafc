/*
 * Provides three shared slots for Glide image loading through landscapist. They supply a crossfade
 * plugin component, a shimmering full-size box while loading, and a padded placeholder icon tinted
 * divider grey when loading fails.
 */
package classifieds.yalla.features.filter.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.shimmer
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

val imageComponentLambda: @Composable ImagePluginComponent.() -> Unit = {
    +CrossfadePlugin()
}

/**
 * The loading slot fills the whole box, so the shimmer covers the area the picture will occupy.
 */
val glideImageLambda: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    Box(Modifier.fillMaxSize().shimmer())
}

/**
 * A null content description marks the icon as decorative for accessibility services.
 */
val placeholderIconLambda: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    Icon(painterResource(DrawableIds.ic_placeholder),
            null,
            Modifier.padding(8.dp),
            colorResource(ColorIds.divider_grey))
}
