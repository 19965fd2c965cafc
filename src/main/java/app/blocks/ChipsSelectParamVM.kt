/*
 * Chips parameter block holding all selectable values and the chosen ones, plus single or multi
 * select, required and depends flags, and an error message.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import common.model.Identifiable

data class ChipsSelectParamVM constructor(
    val id: String,
    val values: List<Any?>,
    val selectedValues: HashSet<Any?>,
    val isMultiSelect: Boolean,
    val isRequired: Boolean,
    val blockKind: BlockKind,
    val blockType: BlockType,
    val messageError: String,
    val isDepends: Boolean = false,
) : Identifiable {
    /**
     * Derives the Long id from the String id's hash, so two different ids can map to the same
     * Long.
     */
    override fun id(): Long {
        return this.id.hashCode().toLong()
    }
}
