/*
 * Turns an index into a content type by passing items[p1] to contentType, so an index outside the
 * list throws.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

class InlinedItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
