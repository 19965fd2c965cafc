/*
 * Maps a lazy-list index to its key by passing the index and items[index] to key.
 */
package classifieds.yalla.features.modals.widgets

import kotlin.jvm.internal.Lambda
import model.ModalItem

class ModalBlocksKeyLambda(
    private val key: (Int, ModalItem) -> Any,
    private val items: List<ModalItem>,
) : Lambda<Any>(1), (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
