package classifieds.yalla.features.profile.cart.limits.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.f
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.shared.compose.placeholder
import com.skydoves.landscapist.glide.GlideImageState

/**
 * The lambda never reads its argument, so the same full-size placeholder box is drawn whatever
 * loading state it receives.
 */
internal object `ComposableSingletons$WidgetsKt` {
    // Shown by the image while it is loading: a placeholder box filling the available space
    val imageLoadingPlaceholder: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        Box(Modifier.f().placeholder())
    }
}
