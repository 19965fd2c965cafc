/*
 * Returns contentType applied to the item at a list index, and an out-of-range index throws.
 */
package classifieds.yalla.features.profile.my.business.edit.widgets

class GalleryContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
