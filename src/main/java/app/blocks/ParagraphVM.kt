/*
 * Describes a text paragraph block with four spacing values, which default to 16, 16, 8 and 24
 * when not given.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import common.model.Identifiable

data class ParagraphVM(
    val id: Long,
    val text: CharSequence,
    val blockKind: BlockKind,
    val start: Float = 16f,
    val top: Float = 16f,
    val end: Float = 8f,
    val bottom: Float = 24f,
) : Identifiable {

    override fun id(): Long = id
}
