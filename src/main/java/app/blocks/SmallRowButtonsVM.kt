/*
 * Holds a row of small buttons for a block; two instances compare equal when their ids match, even
 * if their buttons differ.
 */
package app.blocks

import classifieds.yalla.features.modals.models.ButtonVM
import classifieds.yalla.features.modals.models.entity.BlockKind
import common.model.Identifiable

data class SmallRowButtonsVM(
        val id: Long,
        val buttons: List<ButtonVM>,
        val blockKind: BlockKind
) : Identifiable {

    override fun id(): Long = id

    // Equality and hash are based on the id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument or an object of any other class returns false here, so the cast below
        // always succeeds.
        if (javaClass != other?.javaClass) return false
        val that = other as? SmallRowButtonsVM ?: return false
        return id == that.id
    }

    override fun hashCode(): Int = id.hashCode()
}
