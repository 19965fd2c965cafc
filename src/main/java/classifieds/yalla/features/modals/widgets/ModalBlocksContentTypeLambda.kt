package classifieds.yalla.features.modals.widgets

import kotlin.jvm.internal.Lambda
import model.ModalItem

/**
 * Holds the list only so that each index is checked against it.
 */
class ModalBlocksContentTypeLambda(
    private val items: List<ModalItem>,
) : Lambda<Any?>(1), (Int) -> Any? {

    // Every block shares the same (null) content type; the lookup still fails for an index out of range
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
