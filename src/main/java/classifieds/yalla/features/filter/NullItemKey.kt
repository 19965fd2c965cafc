/*
 * Key function that returns null for every item, whatever the item is.
 */
package classifieds.yalla.features.filter

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
