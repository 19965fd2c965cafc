/*
 * Draws the saved-searches section header for a lazy list: a localised title with top padding,
 * plus a divider inset from the leading edge.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R

/**
 * Реализация содержимого для savedSearchesHeaderItem singleton.
 */
object SavedSearchesHeaderItem {
    @Composable
    fun render(
        item: LazyItemScope,
    ) {
        // The title is read from a string resource, so it follows the app locale; paddings come
        // from the design system's Spacing values.
        FeedSearchHeader(
            Modifier
                .padding(top = Spacing.headerTopPadding),
            stringResource(id = R.string.search__saved_searches),
        )
        // Start padding is layout-direction aware, so the inset flips in right-to-left layouts;
        // colour comes from the theme's divider stroke.
        Divider(
            modifier = Modifier
                .padding(start = Spacing.dividerStartPadding),
            thickness = Spacing.dividerThickness,
            color = AppTheme.colors.stroke.divider,
        )
    }
}
