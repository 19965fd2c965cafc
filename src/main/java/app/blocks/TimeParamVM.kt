/*
 * Holds the state of a time input block: its texts, a required flag, the chosen hour and minute
 * when set, and an error message.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import common.model.Identifiable

data class TimeParamVM(
    val id: String,
    val title: String,
    val placeholder: String,
    val value: String,
    val isRequired: Boolean,
    val hour: Int?,
    val minute: Int?,
    val blockKind: BlockKind,
    val blockType: BlockType,
    val messageError: String
) : Identifiable {

    /**
     * Widens the String id's Int hash code to Long, so equal ids always give the same value.
     */
    override fun id(): Long {
        return id.hashCode().toLong()
    }
}
