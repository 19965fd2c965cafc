/*
 * Immutable caption block with text and a block kind, exposing its private Long id through
 * Identifiable.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import common.model.Identifiable

data class CaptionVM constructor(
    private val id: Long,
    val text: String,
    val blockKind: BlockKind
) : Identifiable {
    override fun id(): Long {
        return this.id
    }
}
