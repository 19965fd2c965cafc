/*
 * Renders a saved search subscription as a tappable suggestion row, as a Compose renderer. The row
 * shows the subscription's title and params and a favorites icon. It also passes `hasNewAds` on to
 * SearchSuggestionWidget for the widget to display. Tapping the row returns the whole
 * SearchSubscriptionVM to `ActionListener.onSubscriptionSelected`.
 */
package classifieds.yalla.features.search.suggestions.renderers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.features.search.suggestions.widget.SearchSuggestionWidget
import classifieds.yalla.features.subscriptions.searches.model.SearchSubscriptionVM
import classifieds.yalla.shared.SimpleComposeViewRenderer
import drawables.DrawableIds

class SearchSubscriptionRenderer(private var listener: ActionListener) :
    SimpleComposeViewRenderer<SearchSubscriptionVM>() {
    @Composable
    override fun RenderCompose() {
        // When `highlightBackground` is false, the background is transparent, so the row shows
        // whatever lies behind it.
        val backgroundColor = if (content.highlightBackground) {
            AppTheme.colors.neutral.highlight
        } else {
            Color.Transparent
        }
        SearchSuggestionWidget(
            modifier = Modifier
                .clickable { listener.onSubscriptionSelected(content) }
                .background(backgroundColor),
            title = content.title,
            subtitle = content.params,
            icon = DrawableIds.ic_favorites_like,
            style = AppTheme.typography.caption,
            hasNewAds = content.hasNewAds
        )
    }

    interface ActionListener {
        fun onSubscriptionSelected(subscriptionVM: SearchSubscriptionVM)
    }
}
