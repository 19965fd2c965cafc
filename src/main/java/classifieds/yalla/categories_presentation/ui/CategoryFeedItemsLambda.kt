package classifieds.yalla.categories_presentation.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.presentation_base.widget.normalPlaceholder

// Placeholder item of the staggered grid while categories are loading
internal val CategoryFeedItemsLambda: @Composable LazyStaggeredGridItemScope.(Int) -> Unit = {
    normalPlaceholder(
        Modifier
            .clip(AppTheme.shapes.thumbnail)
            .size(width = 75.dp, height = 52.dp)
    )
}
