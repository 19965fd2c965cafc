/*
 * Supplies reusable Compose lambdas for Glide-backed images in a business profile feed. The
 * builder lambdas add plugins to an ImageComponentBuilder, and the state lambdas draw what appears
 * for a given GlideImageState. Feed images show an 80 dp full-width block in the container
 * background colour while loading or after failure. Avatars get a crossfade and placeholders, and
 * the loaded painter is drawn at 64 dp with a 2 dp circular border.
 */
package classifieds.yalla.features.business.widgets

import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImageComponentBuilder
import com.skydoves.landscapist.glide.GlideImageState
import app.resources2.ColorIds
import app.resources2.DrawableIds

object BusinessProfileFeedComposables {

    /**
     * Adds only a crossfade with no placeholder, so the loading and failure slots are left to the
     * state lambdas below.
     */
    val imageComponentLambda: @Composable (ImageComponentBuilder) -> Unit = {
        with(it) {
            add(CrossfadePlugin())
        }
    }

    /**
     * Runs for the Loading state, whatever its name says; both parameters are ignored and an 80 dp
     * strip holds the space.
     */
    val successLambda: @Composable (BoxScope, GlideImageState.Loading) -> Unit = { _, _ ->
        Spacer(
            Modifier
                .background(colorResource(id = ColorIds.themed_business_profile_feed_container_background))
                .fillMaxWidth()
                .height(80.dp)
        )
    }

    /**
     * Draws the same strip as the loading lambda, so a failed image keeps the row height
     * unchanged.
     */
    val errorLambda: @Composable (BoxScope, GlideImageState.Failure) -> Unit = { _, _ ->
        Spacer(
            Modifier
                .background(colorResource(id = ColorIds.themed_business_profile_feed_container_background))
                .fillMaxWidth()
                .height(80.dp)
        )
    }

    val avatarLambda: @Composable (ImageComponentBuilder) -> Unit = {
        with(it) {
            add(CrossfadePlugin())
            // The loading and failure placeholder plugins both use the same default avatar
            // drawable.
            c(PlaceholderPlugin.Loading(painterResource(DrawableIds.ic_profile_avatar)))
            c(PlaceholderPlugin.Failure(painterResource(DrawableIds.ic_profile_avatar)))
        }
    }

    /**
     * Draws the supplied painter directly and ignores the state argument.
     */
    val painterLambda: @Composable (BoxScope, GlideImageState.d_2, Painter) -> Unit = { _, _, painter ->
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .border(
                    width = 2.dp,
                    color = colorResource(id = ColorIds.themed_controller_background),
                    CircleShape
                )
        )
    }

}
