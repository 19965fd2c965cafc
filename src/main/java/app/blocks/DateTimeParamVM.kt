/*
 * Pairs a date part and a time part into one field with its own required flag, kind and type.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import common.model.Identifiable

data class DateTimeParamVM(
    val id: String,
    val date: DateParamVM,
    val time: TimeParamVM,
    val isRequired: Boolean,
    val blockKind: BlockKind,
    val blockType: BlockType
) : Identifiable {

    override fun id() = id.hashCode().toLong()
}
