/*
 * Content type function that ignores its argument and always returns null.
 */
package classifieds.yalla.profile_presentation.ui.archive

object FilterBlockNullContentType : (Any?) -> Any? {

    override fun invoke(p1: Any?): Nothing? = null
}
