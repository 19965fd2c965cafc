/*
 * Holds a modal entity together with the time value recorded when it was saved.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.ModalEntity

data class ModalCacheNode(
    val entity: ModalEntity,
    val saveTime: Long
)
