package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.d_2
import com.skydoves.landscapist.components.b_2

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$BrisaLinPromoLabelsKt` {
    /**
     * Matches lambda-2 of BrisaLinPromoFeedKt; change both together to keep them consistent.
     */
    val `lambda-1`: @Composable b_2.() -> Unit =
        { c(d_2(50)) }
}
