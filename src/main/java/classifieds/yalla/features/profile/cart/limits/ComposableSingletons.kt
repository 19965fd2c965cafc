package classifieds.yalla.features.profile.cart.limits

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.profile.cart.limits.widgets.categoryPlaceholderBlock
import classifieds.yalla.features.profile.cart.limits.widgets.headerPlaceholderBlock

/**
 * Each lambda is created once, when the object is first used, and shared by every caller. Neither
 * captures any state, so one shared instance serves every list.
 */
internal object `ComposableSingletons$CartLimitsControllerKt` {
    // Header placeholder shown as a single list item, followed by spacing
    val headerPlaceholderItem: @Composable LazyItemScope.() -> Unit = {
        headerPlaceholderBlock()
        Spacer(Modifier.p(Spacing.itemSpacing))
    }

    // Category placeholder repeated for every list item, followed by spacing
    val categoryPlaceholderItem: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        categoryPlaceholderBlock()
        Spacer(Modifier.p(Spacing.itemSpacing))
    }
}
