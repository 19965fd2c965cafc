package classifieds.yalla.feed_presentation.ui.widget

import common.model.Identifiable

/**
 * Maps a list position to the content type of the item there. The position must be a valid index
 * into items.
 */
class ItemContentTypeLambda(
    private val contentType: (Identifiable) -> Any?,
    private val items: List<Identifiable>,
) : Function1<Int, Any?> {

    override fun invoke(position: Int): Any? = contentType(items[position])
}
