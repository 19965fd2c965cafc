/*
 * Holds a single-select parameter block: its values, the chosen value (null when nothing is
 * chosen), whether a choice is required and its error text.
 */
package app.blocks

import classifieds.yalla.features.modals.models.ParamValueVM
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import common.model.Identifiable
import dependency.Dependable

data class SingleSelectParamVM(
    val id: String,
    val values: List<ParamValueVM>,
    val selectedValue: ParamValueVM?,
    val isRequired: Boolean,
    val blockKind: BlockKind,
    val blockType: BlockType,
    val messageError: String,
    override val isDepends: Boolean,
) : Identifiable, Dependable {

    /**
     * Hashes the string id to an Int and widens it to Long, so equal ids give equal results.
     */
    override fun id(): Long {
        return id.hashCode().toLong()
    }
}
