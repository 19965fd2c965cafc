/*
 * Looks up items[index] and returns its content type from the given function. An index outside the
 * list throws.
 */
package classifieds.yalla.feed_presentation.ui.widget

class ItemContentTypeLambdaAlt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
