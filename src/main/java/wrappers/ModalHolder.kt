package wrappers

import app.blocks.ModalCacheNode

/**
 * Carries a possibly missing modal through an Rx stream, which cannot emit null.
 */
class ModalHolder(private val modal: ModalCacheNode?) {

    fun modal(): ModalCacheNode? = modal
}
