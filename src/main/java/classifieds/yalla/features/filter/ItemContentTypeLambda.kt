package classifieds.yalla.features.filter

/**
 * Adapts a per-item content-type function into an index-based one over items.
 */
class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
