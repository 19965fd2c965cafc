/*
 * Holds the state of a multi-select parameter block: its values, the set chosen so far, whether a
 * choice is required and its error text.
 */
package app.blocks

import classifieds.yalla.features.modals.models.ParamValueVM
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import common.model.Identifiable
import dependency.Dependable

data class MultiSelectParamVM(
        val id: String,
        val values: List<ParamValueVM>,
        val selectedValues: Set<ParamValueVM>,
        val isRequired: Boolean,
        val blockKind: BlockKind,
        val blockType: BlockType,
        val messageError: String,
        override val isDepends: Boolean,
) : Identifiable, Dependable {

    /**
     * Hashes the string id to an Int and widens it, so equal ids always give equal results.
     */
    override fun id(): Long = id.hashCode().toLong()
}
