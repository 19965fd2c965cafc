/*
 * Holds one shared lambda for a Glide image loading slot, which ignores its Loading argument and
 * calls loadingPlaceholder; as an object val, every use receives the same instance.
 */
package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.presentation_base.widget.loadingPlaceholder
import com.skydoves.landscapist.glide.GlideImageState

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$FeedElementBannerKt` {
    val `lambda-1`: @Composable BoxScope.(GlideImageState.Loading) -> Unit =
        {
            loadingPlaceholder(
                modifier =
                Modifier.f(),
            )
        }
}
