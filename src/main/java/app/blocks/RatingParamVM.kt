/*
 * Holds a rating parameter block: its options, the selected one (null when none), whether a choice
 * is required and its error text.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import common.model.Identifiable
import dependency.Dependable

data class RatingParamVM(
        val id: String,
        val blockType: BlockType,
        val blockKind: BlockKind,
        val items: List<RatingItemVM>,
        val isRequired: Boolean,
        val messageError: String,
        val selected: RatingItemVM?,
        override val isDepends: Boolean,
) : Identifiable, Dependable {

    /**
     * Hashes the string id to an Int, then widens it to Long.
     */
    override fun id(): Long {
        return id.hashCode().toLong()
    }
}
