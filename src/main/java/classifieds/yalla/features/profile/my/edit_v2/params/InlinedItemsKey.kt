/*
 * Turns an index into a key by passing items[p1] to key, so out-of-range indices throw.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

class InlinedItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
