/*
 * Holds a title block's text, optional icon, kind and required flag.
 */
package app.blocks

import classifieds.yalla.features.modals.models.entity.BlockKind
import common.model.Identifiable

data class TitleVM(
    val id: Long,
    val text: String,
    val icon: String?,
    val blockKind: BlockKind,
    val isRequired: Boolean

) : Identifiable {

    override fun id(): Long {
        return id
    }
}
