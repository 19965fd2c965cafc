/*
 * Holds the display and value data of one date field, with optional year, month and day parts.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import common.model.Identifiable

data class DateParamVM(
    val id: String,
    val title: String,
    val placeholder: String,
    val value: String,
    val isRequired: Boolean,
    val year: Int?,
    val month: Int?,
    val day: Int?,
    val blockKind: BlockKind,
    val blockType: BlockType,
    val messageError: String,
) : Identifiable {

    /**
     * Widens the string's 32-bit hash to a Long, so "a" gives 97, and distinct ids can share a
     * number.
     */
    override fun id() = id.hashCode().toLong()
}
