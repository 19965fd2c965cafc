/*
 * Renders one generic search suggestion by casting the bound content to ResultHandler. Its title,
 * description, icon, icon URL and image count go to SearchSuggestionWidget. A tap sends the same
 * item to listener.onItemClick.
 */
package classifieds.yalla.features.search.suggestions.renderers

import suggestion.ResultHandler
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.features.search.suggestions.widget.SearchSuggestionWidget
import classifieds.yalla.shared.SimpleComposeViewRenderer

class SearchSuggestionRenderer(
    private val listener: SearchSuggestionListener
) : SimpleComposeViewRenderer() {
    interface SearchSuggestionListener {
        fun onItemClick(item: ResultHandler)
    }

    @Composable
    override fun RenderCompose() {
        SearchSuggestionWidget(
            modifier = Modifier
                .clickable {
                    // The cast runs when the click fires, so it uses whatever content is bound at
                    // tap time.
                    listener.onItemClick(content as ResultHandler)
                },
            title = (content as ResultHandler).title,
            description = (content as ResultHandler).description,
            icon = (content as ResultHandler).icon,
            iconUrl = (content as ResultHandler).iconUrl,
            countImage = (content as ResultHandler).countImage
        )
    }
}
