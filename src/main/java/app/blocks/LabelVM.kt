/*
 * Holds a label's text, kind and required flag, with paddings and a bold style that callers may
 * leave at their defaults.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import common.model.Identifiable

data class LabelVM(val id: Long,
                   val text: String,
                   val blockKind: BlockKind,
                   val isRequired: Boolean,
                   val start: Float = 16f,
                   val top: Float = 12f,
                   val end: Float = 8f,
                   val bottom: Float = 16f,
                   val isBoldText: Boolean = false) : Identifiable {
    override fun id() = id
}
