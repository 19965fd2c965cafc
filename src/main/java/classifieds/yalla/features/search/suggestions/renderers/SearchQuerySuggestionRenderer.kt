/*
 * Renders one query suggestion row from a FeedItem, as a Compose renderer. The item drives one of
 * two layouts, chosen by `content.isNoResults`. The first is a non-clickable "nothing found"
 * placeholder with a search icon. The second is a SearchSuggestionWidget that hands the whole
 * FeedItem back to `ActionListener.onSuggestionSelected` when tapped. The placeholder never calls
 * the listener.
 */
package classifieds.yalla.features.search.suggestions.renderers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.search.suggestions.widget.SearchSuggestionWidget
import classifieds.yalla.shared.SimpleComposeViewRenderer
import drawables.DrawableIds
import com.lalafo.R.string as StringIds
import classifieds.yalla.features.feed.FeedItem

class SearchQuerySuggestionRenderer(private val listener: ActionListener) :
    SimpleComposeViewRenderer<FeedItem>() {

    @Composable
    override fun RenderCompose() {
        // A no-results item has no title to select, so it gets a static message row instead of a
        // tappable suggestion.
        if (content.isNoResults) {
            Row(
                modifier = Modifier
                    .padding(horizontal = Spacing.medium, vertical = Spacing.medium)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ){

                // The icon is decorative, so it has no content description. `Color.Unspecified`
                // leaves the drawable's own colors untinted.
                Icon(
                    modifier = Modifier
                        .padding(end = Spacing.regular)
                        .size(Spacing.large),
                    painter = painterResource(id = DrawableIds.ic_search),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                Text(
                    text = stringResource(id = StringIds.filter__nothing_found),
                    color = AppTheme.colors.neutral.secondaryText,
                    style = AppTheme.typography.body
                )
            }

        } else {
            // The full FeedItem, not just its title, is passed back. This lets the listener read
            // any field of the selected suggestion.
            SearchSuggestionWidget(
                modifier = Modifier.clickable { listener.onSuggestionSelected(content) },
                title = content.title,
                icon = DrawableIds.ic_search
            )
        }
    }

    interface ActionListener {
        fun onSuggestionSelected(suggestion: FeedItem)
    }
}
