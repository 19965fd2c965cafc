package classifieds.yalla.features.wallet.loyalty.upgrade

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.IconSize
import classifieds.yalla.shared.compose.shimmerLoadable
import com.lalafo.R.drawable as DrawableRes

/**
 * Static composable lambdas used by the upgrade level screen.
 */
internal object ComposableSingletons {

    // Spacing item of the list.
    val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(16.dp))
    }

    // Red cross icon shown inside an AnimatedVisibility.
    val crossIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(DrawableRes.ic_cross_red),
            contentDescription = null,
            modifier = Modifier.size(IconSize.TEXT_FIELD),
        )
    }

    // Ten shimmering placeholders shown while loading.
    val loadingPlaceholder: @Composable () -> Unit = {
        repeat(10) {
            // The lambda adds no Row or Column, so the caller's layout decides how the ten 40dp
            // squares are arranged. Stacked in a Column, they take 400dp in total.
            Spacer(Modifier.size(40.dp).shimmerLoadable())
        }
    }
}
