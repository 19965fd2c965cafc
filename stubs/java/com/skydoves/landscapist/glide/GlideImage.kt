// Stand-in for Landscapist Glide (com.skydoves:landscapist-glide): not served by the registry; loads through Glide 4 into a Compose painter.
package com.skydoves.landscapist.glide

import android.graphics.drawable.Drawable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImageComponent
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin

/**
 * Loads imageModel() with Glide (applying requestOptions) at imageOptions.requestSize, or at the
 * size the layout allows when that is zero, and shows loading, success or failure content. Without
 * a success slot the image is drawn with imageOptions' alignment and content scale; without a
 * loading or failure slot a matching PlaceholderPlugin painter is drawn, if the component has one.
 */
@Composable
fun GlideImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    component: ImageComponent = rememberImageComponent {},
    requestOptions: (@Composable () -> RequestOptions)? = null,
    imageOptions: ImageOptions = ImageOptions(),
    loading: @Composable (BoxScope.(imageState: GlideImageState.Loading) -> Unit)? = null,
    success: @Composable (BoxScope.(imageState: GlideImageState.Success, painter: Painter) -> Unit)? = null,
    failure: @Composable (BoxScope.(imageState: GlideImageState.Failure) -> Unit)? = null,
) {
    val context = LocalContext.current
    val model = imageModel()
    // When requestOptions is null this stub applies no options at all, unlike Landscapist, which
    // then falls back to the RequestOptions provided through LocalGlideRequestOptions.
    val options = requestOptions?.invoke()
    val crossfade = component.plugins.filterIsInstance<CrossfadePlugin>().lastOrNull()
    val loadingPlaceholder = component.plugins.filterIsInstance<PlaceholderPlugin.Loading>().lastOrNull()
    val failurePlaceholder = component.plugins.filterIsInstance<PlaceholderPlugin.Failure>().lastOrNull()

    BoxWithConstraints(modifier) {
        val width = requestDimension(imageOptions.requestSize.width, constraints.hasBoundedWidth, constraints.maxWidth)
        val height = requestDimension(imageOptions.requestSize.height, constraints.hasBoundedHeight, constraints.maxHeight)
        var state by remember(model, options, width, height) { mutableStateOf<GlideImageState>(GlideImageState.None) }

        DisposableEffect(model, options, width, height) {
            var failureReason: Throwable? = null
            val target = object : CustomTarget<Drawable>(width, height) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    state = GlideImageState.Loading
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    state = GlideImageState.Success(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    state = GlideImageState.Failure(failureReason)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }
            val requestManager = Glide.with(context)
            var request = requestManager.load(model).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    failureReason = e
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
            })
            if (options != null) request = request.apply(options)
            request.into(target)
            onDispose { requestManager.clear(target) }
        }

        when (val current = state) {
            is GlideImageState.None, is GlideImageState.Loading -> when {
                loading != null -> loading(GlideImageState.Loading)
                loadingPlaceholder != null -> PlainImage(loadingPlaceholder.painter, imageOptions, Modifier)
            }
            is GlideImageState.Failure -> when {
                failure != null -> failure(current)
                failurePlaceholder != null -> PlainImage(failurePlaceholder.painter, imageOptions, Modifier)
            }
            is GlideImageState.Success -> {
                val painter = rememberDrawablePainter(current.drawable)
                val alpha = remember(current) { Animatable(if (crossfade != null) 0f else 1f) }
                if (crossfade != null) {
                    LaunchedEffect(current) { alpha.animateTo(1f, tween(crossfade.duration)) }
                }
                val faded = Modifier.graphicsLayer { this.alpha = alpha.value }
                if (success != null && crossfade != null) {
                    Box(faded) { success(current, painter) }
                } else if (success != null) {
                    success(current, painter)
                } else {
                    PlainImage(painter, imageOptions, faded)
                }
            }
        }
    }
}

private fun requestDimension(requested: Int, bounded: Boolean, max: Int): Int = when {
    requested > 0 -> requested
    bounded && max > 0 && max != Constraints.Infinity -> max
    else -> Target.SIZE_ORIGINAL
}

@Composable
private fun PlainImage(painter: Painter, imageOptions: ImageOptions, modifier: Modifier) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxSize().then(modifier),
        alignment = imageOptions.alignment,
        contentScale = imageOptions.contentScale,
    )
}
