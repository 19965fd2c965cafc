package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImageComponentBuilder

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$FeedElementPromoLabelsKt` {
    /**
     * Matches lambda-2 of FeedElementPromoFeedKt; change both together to keep them consistent.
     */
    val `lambda-1`: @Composable ImageComponentBuilder.() -> Unit =
        { add(CrossfadePlugin(50)) }
}
