package classifieds.yalla.shared.compose.widgets

import common.model.Identifiable

class SearchSuggestionsItemKey(private val items: List<Identifiable>) : (Int) -> Any? {
    // Every suggestion shares the default (null) content type.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, even though the result is unused.
        items[index]
        return null
    }
}
