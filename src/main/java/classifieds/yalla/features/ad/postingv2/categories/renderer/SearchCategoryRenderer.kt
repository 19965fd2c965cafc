/*
 * Draws one category search result as a clickable suggestion row and hands the tapped
 * SearchCategoryVM to the listener given at construction.
 */
package classifieds.yalla.features.ad.postingv2.categories.renderer

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.features.ad.postingv2.categories.models.SearchCategoryVM
import classifieds.yalla.shared.SimpleComposeViewRenderer
import ui.SearchSuggestionItem

class SearchCategoryRenderer(private val listener: Listener) : SimpleComposeViewRenderer() {

    interface Listener {
        fun onItemClick(item: SearchCategoryVM)
    }

    @Composable
    override fun RenderCompose() {
        // The title, the description and the click callback all read the bound item through
        // getContent as a SearchCategoryVM; the click lambda reads it when the tap happens.
        SearchSuggestionItem(
            Modifier.clickable { listener.onItemClick(getContent()) },
            getContent<SearchCategoryVM>().title,
            getContent<SearchCategoryVM>().description,
            showBackground = true
        )
    }

}
