/*
 * A single shared function that ignores its argument and always returns null.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

object InlinedItemsDefault : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
