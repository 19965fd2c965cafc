/*
 * Holds shared composable lambdas for the parameter search screen: a back-arrow navigation icon
 * and a placeholder for empty results.
 */
package classifieds.yalla.features.cart.checkout.search_param

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.Spacing
import app.resources2.DrawableIds
import classifieds.yalla.shared.compose.widgets.NothingFoundUI

object SearchParamComposables {

    /**
     * The icon has no content description, so accessibility services treat it as decorative.
     */
    val navigationIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.ic_back_arrow_thin),
            contentDescription = null
        )
    }

    /**
     * Its receiver is LazyItemScope, so it has to run inside a lazy list item.
     */
    val onEmptyState: (@Composable LazyItemScope.() -> Unit) = {
        NothingFoundUI(
            Modifier
                .padding(start = Spacing.horizontalPadding)
        )
    }
}
