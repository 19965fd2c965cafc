/*
 * Draws the recent-searches section header in a lazy list. The header has a title with a clear-all
 * action on the trailing side and is followed by a divider inset from the start by the screen
 * padding. The clear action gets the same search delegate as this section.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import androidx.compose.ui.res.stringResource as localizedString
import feed.items.SearchDelegate
import com.lalafo.R.string as StringResources

@Composable
internal fun LazyItemScope.FeedSearchGroupRecentSearches(
    search: SearchDelegate
) {
    val feedSearchGroupRecentSearchesSpacing = Spacing
    feedSearchHeader(
        modifier = Modifier.padding(top = feedSearchGroupRecentSearchesSpacing.sectionSpacing),
        title = localizedString(StringResources.search__recent_searches),
        secondAction = { FeedSearchGroupRecentSearchesItem(search)() }
    )
    HorizontalDivider(
        modifier = Modifier
            .padding(start = feedSearchGroupRecentSearchesSpacing.screenPadding),
        color = AppTheme.colors.content.outline,
        thickness = feedSearchGroupRecentSearchesSpacing.dividerThickness
    )
}
