/*
 * Maps a list index to contentType applied to the item at that index. An index outside items
 * throws IndexOutOfBoundsException.
 */
package classifieds.yalla.profile_presentation.ui.profile

class ItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
