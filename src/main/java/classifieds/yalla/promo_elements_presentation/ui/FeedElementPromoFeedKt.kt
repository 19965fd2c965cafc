/*
 * Holds three shared lambdas for promo feed lazy rows and Glide images. One is an indexed item
 * slot that draws adTilePlaceholderItem. Another is a component builder that adds a crossfade
 * plugin with 50 as its duration. The third is an image loading slot that calls
 * loadingPlaceholder.
 */
package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.ads_presentation.widget.adTilePlaceholderItem
import classifieds.yalla.presentation_base.widget.loadingPlaceholder
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImageComponentBuilder
import com.skydoves.landscapist.glide.GlideImageState

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$FeedElementPromoFeedKt` {
    /**
     * The Int item index is ignored, so every slot shows the same placeholder tile.
     */
    val `lambda-1`: @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit =
        { adTilePlaceholderItem() }

    /**
     * Same call and argument as FeedElementPromoLabelsKt, so both render alike.
     */
    val `lambda-2`: @Composable ImageComponentBuilder.() -> Unit =
        { add(CrossfadePlugin(50)) }

    val `lambda-3`: @Composable BoxScope.(GlideImageState.Loading) -> Unit =
        {
            loadingPlaceholder(
                modifier =
                Modifier.f(),
            )
        }
}
