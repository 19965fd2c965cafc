package classifieds.yalla.filter_presentation.ui.controller.filter

import app.filter3.FilterParam

class ItemsIndexedKey(private val items: List<FilterParam>) : (Int) -> Any? {

    // Content type of the item at the given index; all items share the null content type.
    override operator fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, even though the value is discarded.
        items[index]
        return null
    }
}
