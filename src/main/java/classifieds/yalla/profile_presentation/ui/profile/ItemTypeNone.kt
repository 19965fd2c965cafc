/*
 * Content-type function that returns null for every item, whatever its value.
 */
package classifieds.yalla.profile_presentation.ui.profile

object ItemTypeNone : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
