/*
 * Holds the composable lambdas for the business profile feed's image loading as fixed values in
 * nested objects. Call sites can then pass the same instances on every composition instead of
 * building new lambdas. Two lambdas set the plugins for the avatar and for other images. The
 * others draw the loaded avatar and the loading and failure states.
 */
package classifieds.yalla.features.business.widgets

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
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState
import plugins.ImageComponentPlugins
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

object ComposableSingletons {
    object BusinessProfileFeedWidgetsKt {
        /**
         * The placeholder and the error both show the default avatar drawable, so a missing image
         * looks the same as one that is still loading. The loaded image fades in.
         */
        val avatarComponentLambda: @Composable ImagePluginComponent.() -> Unit = {
            +CrossfadePlugin()
            +ImageComponentPlugins.Placeholder(painterResource(DrawableIds.ic_profile_avatar))
            +ImageComponentPlugins.Error(painterResource(DrawableIds.ic_profile_avatar))
        }
        /**
         * The success state is ignored; only the painter is drawn, as a 64dp image with a 2dp
         * circular border and no content description.
         */
        val avatarImageLambda: @Composable BoxScope.(GlideImageState.Success, Painter) -> Unit =
            { _, painter ->
                Image(
                    painter,
                    null,
                    Modifier
                        .size(64.dp)
                        .border(
                            2.dp,
                            colorResource(ColorIds.themed_controller_background),
                            CircleShape,
                        ),
                )
            }
        /**
         * The failure and loading lambdas draw the same 80dp full-width block, so the layout keeps
         * its height whether the image fails or is still loading.
         */
        val errorLambda: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
            Spacer(
                Modifier
                    .background(colorResource(ColorIds.themed_business_profile_feed_container_background))
                    .fillMaxWidth()
                    .height(80.dp)
            )
        }
        val placeholderLambda: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
            Spacer(
                Modifier
                    .background(colorResource(ColorIds.themed_business_profile_feed_container_background))
                    .fillMaxWidth()
                    .height(80.dp)
            )
        }
        /**
         * Other images get only the crossfade, with no placeholder or error drawable.
         */
        val imageComponentLambda: @Composable ImagePluginComponent.() -> Unit = {
            +CrossfadePlugin()
        }
    }
}
