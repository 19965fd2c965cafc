/*
 * Maps an index to the content type of the item at that index in items; an out-of-range index
 * throws.
 */
package classifieds.yalla.profile_presentation.ui.archive

import app.filter3.FilterParam

class FilterBlockContentTypeLookup(
    private val contentType: (FilterParam) -> Any?,
    private val items: List<FilterParam>
) : (Int) -> Any? {

    override fun invoke(p1: Int) = contentType(items[p1])
}
